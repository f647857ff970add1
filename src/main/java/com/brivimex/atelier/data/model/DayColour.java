/*
 * Plain Gson holder pairing an id with a day string and a colour string, read from the keys "Id",
 * "Day" and "Color".
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

public class DayColour {
    @SerializedName("Id")
    public long id;

    @SerializedName("Day")
    public String day;

    @SerializedName("Color")
    public String colour;

    /**
     * Quotes day and colour but prints id bare.
     */
    @Override
    public String toString() {
        return "DayColour{" +
            "id=" + id +
            ", day='" + day + '\'' +
            ", colour='" + colour + '\'' +
            '}';
    }
}
