/*
 * Gson holder for an integer id and a type string, read from the keys Id and Type.
 */
package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;

public class Invoice {
    public static class ApiFields {
        public static final String ID = "Id";
        public static final String TYPE = "Type";
    }

    @SerializedName(ApiFields.ID)
    public int id;

    @SerializedName(ApiFields.TYPE)
    public String type;
}
