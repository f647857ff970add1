/*
 * A Realm-stored stop reason mapped by Gson, with names per language and identity by id. getName
 * picks a name for the default locale language and writes it into the instance field name before
 * returning it. It has no Polish name, so "pl" keeps nameEn.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

public class StopReason extends RealmObject {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Name")
    String name;

    @SerializedName("NameEn")
    private String nameEn;

    @SerializedName("NameNl")
    private String nameNl;

    @SerializedName("NameFr")
    private String nameFr;

    @SerializedName("NameDe")
    private String nameDe;

    @SerializedName("NameIt")
    private String nameIt;

    @SerializedName("NameEs")
    private String nameEs;

    public String getName() {

        // Assigns the field, not a local variable, so the language choice replaces the stored
        // value on each call.
        name = getNameEn();
        // For "es" with a null nameEs, this keeps nameEn. Any language without a case, "pl"
        // included, also keeps nameEn.
        switch(Locale.getDefault().getLanguage()) {

            case "nl":
                if (getNameNl() != null) {
                    name = getNameNl();
                } else {
                    name = getNameEn();
                }
                break;
            case "fr":
                if (getNameFr() != null) {
                    name = getNameFr();
                } else {
                    name = getNameEn();
                }
                break;
            case "de":
                if (getNameDe() != null) {
                    name = getNameDe();
                } else {
                    name = getNameEn();
                }
                break;
            case "it":
                if (getNameIt() != null) {
                    name = getNameIt();
                } else {
                    name = getNameEn();
                }
                break;
            case "es":
                if (getNameEs() != null) {
                    name = getNameEs();
                } else {
                    name = getNameEn();
                }
                break;
            case "en":
                // Only English falls back to French, and only when nameEn is null.
                if (getNameEn() != null) {
                    name = getNameEn();
                } else {
                    name = getNameFr();
                }
                break;
        }
        return name;
    }

    public Integer getId() {
        return id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameNl() {
        return nameNl;
    }

    public String getNameFr() {
        return nameFr;
    }

    public String getNameDe() {
        return nameDe;
    }

    public String getNameIt() {
        return nameIt;
    }

    public String getNameEs() {
        return nameEs;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when both ids hold the same int; both ids must be non-null, or unboxing fails.
        return obj instanceof StopReason && ((StopReason) obj).getId().intValue() == this.id.intValue();
    }
}
