/*
 * Realm-stored vehicle record whose fields are filled from JSON keys given by the Gson
 * SerializedName annotations. The plate and colour getters replace a null or empty value with
 * "---" for display. filter gives a case-insensitive text match over plate, colour and the nested
 * model.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Vehicle extends RealmObject {

    public static final class RealmColumn {
        /**
         * Holds the class's simple name, so TABLE is "Vehicle".
         */
        public static final String TABLE = Vehicle.class.getSimpleName();
    }

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Licenseplate")
    private String licensePlate;

    @SerializedName("Vin")
    private String vin;

    @SerializedName("Colour")
    private String color;

    @SerializedName("Colourcode")
    private String colorCode;

    @SerializedName("Fueltype")
    private String fuelType;

    @SerializedName("Painttype")
    private String paintType;

    @SerializedName("Bodytype")
    private String bodyType;

    @SerializedName("Type")
    private String type;

    @SerializedName("Driver")
    private String driver;

    @SerializedName("Model")
    private Model model;

    @SerializedName("Make")
    private Make make;

    public String getDriver() {
        return driver;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getType() {
        return type;
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getPaintType() {
        return paintType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLicensePlate() {
        // An empty plate is treated the same as a missing one, so callers always get a non-null
        // string.
        return (licensePlate != null && !licensePlate.isEmpty()) ? licensePlate : "---";
    }

    public Model getModel() {
        return model;
    }

    public Make getMake() {
        return make;
    }

    public String getColor() {
        return (color != null && !color.isEmpty()) ? color : "---";
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    /**
     * The fields are lowercased but s is not, so a match depends on s already being lowercase. The
     * plate is also tried with hyphens removed, so "ab12" matches "AB-12-CD" through "ab12cd". The
     * raw fields are read rather than the getters, so the "---" placeholder never matches. Model
     * matching is delegated to model.filter.
     */
    public boolean filter(String s) {
        return (licensePlate != null && (licensePlate.toLowerCase().contains(s) ||
                licensePlate.toLowerCase().replaceAll("-", "").contains(s))
                || (color != null && color.toLowerCase().contains(s))
                || (model != null && model.filter(s)));
    }

    public String getVin() {
        return vin;
    }

    @Override
    public String toString() {
        // Shows only the model name, or "---" when the vehicle has no model.
        return model == null ? "---" : model.getName();
    }

}
