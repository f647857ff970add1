package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.data.model.PersonnelAbility;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonnelAbilityOverview extends Overview {

    @SerializedName("personnelability")
    private List<PersonnelAbility> personnelAbilities = new ArrayList<>();

    public List<PersonnelAbility> getPersonnelAbilities() {
        return personnelAbilities;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(personnelAbilities);
    }
}
