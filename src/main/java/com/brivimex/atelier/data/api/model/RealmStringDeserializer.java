/*
 * Gson deserializer that turns a JSON array of strings into a RealmList of RealmString, one per
 * element, in array order. An empty array gives an empty list. If the input is not an array, or an
 * element has no string form, the Gson getters throw.
 */
package com.brivimex.atelier.data.api.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.brivimex.atelier.data.model.RealmString;

import io.realm.RealmList;

import java.lang.reflect.Type;

public class RealmStringDeserializer implements JsonDeserializer<RealmList<RealmString>> {

    @Override
    public RealmList<RealmString> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        RealmList<RealmString> realmlist = new RealmList<>();

        for (JsonElement element : json.getAsJsonArray()) {

            realmlist.add(new RealmString(element.getAsString()));

        }

        return realmlist;
    }
}
