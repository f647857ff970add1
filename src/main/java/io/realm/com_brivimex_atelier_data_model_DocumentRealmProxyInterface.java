package io.realm;

/**
 * Accessors for Document: six Integer fields that may be null, five String fields, three boolean
 * flags and the int index.
 */
public interface com_brivimex_atelier_data_model_DocumentRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Integer realmGet$fileId();
    public void realmSet$fileId(Integer value);
    public Integer realmGet$activityId();
    public void realmSet$activityId(Integer value);
    public Integer realmGet$orderLineId();
    public void realmSet$orderLineId(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Integer realmGet$categoryNr();
    public void realmSet$categoryNr(Integer value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public int realmGet$index();
    public void realmSet$index(int value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public boolean realmGet$uploading();
    public void realmSet$uploading(boolean value);
    public boolean realmGet$queue();
    public void realmSet$queue(boolean value);
    public boolean realmGet$downloaded();
    public void realmSet$downloaded(boolean value);
    public Integer realmGet$position();
    public void realmSet$position(Integer value);
    public String realmGet$uploadFileName();
    public void realmSet$uploadFileName(String value);
}
