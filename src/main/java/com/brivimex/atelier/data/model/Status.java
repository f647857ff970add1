/*
 * A Realm-stored status with a name per language, filled by Gson. getName and getNameLightWeight
 * both choose a name from the device's default locale language code, for example "de". They differ
 * in one case: English. getName falls back to French when nameEn is null, while getNameLightWeight
 * returns nameEn even when it is null. Every other language falls back to nameEn.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

public class Status extends RealmObject {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    /**
     * Package-private and filled from "Name", but neither name getter reads it.
     */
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

    @SerializedName("NamePl")
    private String namePl;

    public String getNamePl() { return namePl; }

    /**
     * Resolves the name for the device language without changing the stored name field.
     */
    public String getName() {

        String name = getNameEn();
        // An unlisted language, such as "sv", skips every case and keeps nameEn. For "de" with a
        // null nameDe, the result is also nameEn.
        switch(Locale.getDefault().getLanguage()) {
            case "nl":
                if (getNameNl() != null) { name = getNameNl(); } else { name = getNameEn(); }
                break;
            case "fr":
                if (getNameFr() != null) { name = getNameFr(); } else { name = getNameEn(); }
                break;
            case "de":
                if (getNameDe() != null) { name = getNameDe(); } else { name = getNameEn(); }
                break;
            case "it":
                if (getNameIt() != null) { name = getNameIt(); } else { name = getNameEn(); }
                break;
            case "es":
                if (getNameEs() != null) { name = getNameEs(); } else { name = getNameEn(); }
                break;
            case "en":
                // Only English falls back to French: with nameEn null and nameFr set, nameFr is
                // returned.
                if (getNameEn() != null) { name = getNameEn(); } else { name = getNameFr(); }
                break;
            case "pl":
                if (getNamePl() != null) { name = getNamePl(); } else { name = getNameEn(); }
                break;
        }

        return name;
    }

    // returns the language-specific name without storing it in the name field
    public String getNameLightWeight() {
        // There is no "en" case here, so English goes to default and may return null where getName
        // would give nameFr.
        switch(Locale.getDefault().getLanguage()) {
            case "nl":
                if (getNameNl() != null) { return getNameNl(); } else { return getNameEn(); }
            case "fr":
                if (getNameFr() != null) { return getNameFr(); } else { return getNameEn(); }
            case "de":
                if (getNameDe() != null) { return getNameDe(); } else { return getNameEn(); }
            case "it":
                if (getNameIt() != null) { return getNameIt(); } else { return getNameEn(); }
            case "es":
                if (getNameEs() != null) { return getNameEs(); } else { return getNameEn(); }
            case "pl":
                if (getNamePl() != null) { return getNamePl(); } else { return getNameEn(); }
            // The default branch returns nameEn for every language not listed above.
            default:
                return getNameEn();
        }
    }

    public Integer getId() {
        return id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameNl() { return nameNl; }

    public String getNameFr() { return nameFr; }

    public String getNameDe() { return nameDe; }

    public String getNameIt() { return nameIt; }

    public String getNameEs() { return nameEs; }
}
