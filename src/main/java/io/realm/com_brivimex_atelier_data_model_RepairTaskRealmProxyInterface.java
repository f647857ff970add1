/*
 * Declares getter and setter pairs for the RepairTask fields. time, rate, amount, discount, timeAe
 * and atrTime use primitive float and currentlyActive uses primitive boolean, so none of them can
 * hold null. id, fileId, typeId and estimationId are boxed Integers that can. The remaining
 * fields, from type and status to chargeId and chargeType, are Strings.
 */
package io.realm;

public interface com_brivimex_atelier_data_model_RepairTaskRealmProxyInterface {
    /**
     * A primitive float getter returns a number even when nothing was assigned, unlike the boxed
     * Integer fields.
     */
    public float realmGet$time();
    public void realmSet$time(float value);
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Integer realmGet$fileId();
    public void realmSet$fileId(Integer value);
    public float realmGet$rate();
    public void realmSet$rate(float value);
    public Integer realmGet$typeId();
    public void realmSet$typeId(Integer value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    public float realmGet$amount();
    public void realmSet$amount(float value);
    public String realmGet$chargeId();
    public void realmSet$chargeId(String value);
    public float realmGet$discount();
    public void realmSet$discount(float value);
    public Integer realmGet$estimationId();
    public void realmSet$estimationId(Integer value);
    public String realmGet$chargeType();
    public void realmSet$chargeType(String value);
    public boolean realmGet$currentlyActive();
    public void realmSet$currentlyActive(boolean value);
    public float realmGet$timeAe();
    public void realmSet$timeAe(float value);
    public float realmGet$atrTime();
    public void realmSet$atrTime(float value);
}
