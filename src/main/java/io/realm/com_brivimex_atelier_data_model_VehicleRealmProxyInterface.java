/*
 * Declares getter and setter pairs for a Vehicle record: a boxed Integer id, nine String fields
 * from vin to paintType, and make and model, which hold the imported Make and Model types rather
 * than strings. Every field is a reference type, so each getter may return null.
 */
package io.realm;

import com.brivimex.atelier.data.model.Make;
import com.brivimex.atelier.data.model.Model;

public interface com_brivimex_atelier_data_model_VehicleRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$vin();
    public void realmSet$vin(String value);
    public String realmGet$driver();
    public void realmSet$driver(String value);
    public String realmGet$licensePlate();
    public void realmSet$licensePlate(String value);
    public String realmGet$bodyType();
    public void realmSet$bodyType(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public String realmGet$colorCode();
    public void realmSet$colorCode(String value);
    public String realmGet$fuelType();
    public void realmSet$fuelType(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$paintType();
    public void realmSet$paintType(String value);
    /**
     * make and model are the two object-typed fields; their setters take Make and Model instances,
     * not text.
     */
    public Make realmGet$make();
    public void realmSet$make(Make value);
    public Model realmGet$model();
    public void realmSet$model(Model value);
}
