/*
 * Declares getter and setter pairs for a Status record: a boxed Integer id, a name, and seven more
 * String name fields suffixed De, En, Es, Fr, It, Nl and Pl. Every field is a reference type, so
 * any getter may return null.
 */
package io.realm;

public interface com_brivimex_atelier_data_model_StatusRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$nameDe();
    public void realmSet$nameDe(String value);
    public String realmGet$nameEn();
    public void realmSet$nameEn(String value);
    public String realmGet$nameEs();
    public void realmSet$nameEs(String value);
    public String realmGet$nameFr();
    public void realmSet$nameFr(String value);
    public String realmGet$nameIt();
    public void realmSet$nameIt(String value);
    public String realmGet$nameNl();
    public void realmSet$nameNl(String value);
    public String realmGet$namePl();
    public void realmSet$namePl(String value);
}
