package com.brivimex.atelier.data.api.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.brivimex.atelier.utils.ObjectUtils;

import java.util.Map;

/**
 * A named server setting. The value is text; some settings hold a JSON object or a list of ids in
 * it.
 */
public class Config {

    @SerializedName("Name")
    private String name;

    @SerializedName("Value")
    private String value;

    public Config() {
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * The value read as a JSON object of strings, e.g. {"Ordernr":"1","Owner":""}. Null when there
     * is no value or it is not such an object.
     */
    public Map<String, String> getDecodedValue() {
        if (value == null) {
            return null;
        }
        try {
            return new Gson().fromJson(value, new TypeToken<Map<String, String>>() {}.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The value read as a list of ids, written either as "3,7" or as a JSON array such as [3, 7]
     * or ["3","7"]. An entry that is not a number stays null.
     */
    public Integer[] getIntArray() {
        return ObjectUtils.stringToArray(value.replaceAll("[\\[\\]\"\\s]", ""));
    }
}
