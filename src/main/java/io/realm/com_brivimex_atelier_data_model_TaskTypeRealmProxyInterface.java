/*
 * Declares getter and setter pairs for a TaskType record: a boxed Integer id, a name with six
 * suffixed String variants, String categoryId and ledgerId, a boxed Integer sequenceNumber and a
 * String colour. Every field is a reference type, so each getter may return null.
 */
package io.realm;

public interface com_brivimex_atelier_data_model_TaskTypeRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$nameNl();
    public void realmSet$nameNl(String value);
    public String realmGet$nameDe();
    public void realmSet$nameDe(String value);
    public String realmGet$nameFr();
    public void realmSet$nameFr(String value);
    public String realmGet$nameIt();
    public void realmSet$nameIt(String value);
    public String realmGet$nameEn();
    public void realmSet$nameEn(String value);
    public String realmGet$nameEs();
    public void realmSet$nameEs(String value);
    /**
     * Unlike id and sequenceNumber, categoryId and ledgerId are declared as String, not Integer.
     */
    public String realmGet$categoryId();
    public void realmSet$categoryId(String value);
    public String realmGet$ledgerId();
    public void realmSet$ledgerId(String value);
    public Integer realmGet$sequenceNumber();
    public void realmSet$sequenceNumber(Integer value);
    public String realmGet$colour();
    public void realmSet$colour(String value);
}
