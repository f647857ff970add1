package io.realm;

/**
 * Accessors for ExternVwGroupesFile: an Integer id, four Boolean flags that may be null, and two
 * String fields.
 */
public interface com_brivimex_atelier_data_model_ExternVwGroupesFileRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Boolean realmGet$recurrentFault();
    public void realmSet$recurrentFault(Boolean value);
    public Boolean realmGet$courtesyCar();
    public void realmSet$courtesyCar(Boolean value);
    public Boolean realmGet$pickUp();
    public void realmSet$pickUp(Boolean value);
    public Boolean realmGet$insuranceExpert();
    public void realmSet$insuranceExpert(Boolean value);
    public String realmGet$modificationDate();
    public void realmSet$modificationDate(String value);
    public String realmGet$dmsAppointmentCode();
    public void realmSet$dmsAppointmentCode(String value);
}
