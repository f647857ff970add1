/*
 * Tells DiffUtil how two lists of personnel abilities differ. Items match by numeric id, and a
 * matched item counts as unchanged only when its task type and task type id are equal. Both lists
 * are kept as given and read by position while the diff runs.
 */
package com.brivimex.atelier.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.brivimex.atelier.data.model.PersonnelAbility;

import java.util.List;

public class PersonnelAbilitiesDiffCallback extends DiffUtil.Callback {

    private List<PersonnelAbility> oldPersonnelAbilities;
    private List<PersonnelAbility> newPersonnelAbilities;

    public PersonnelAbilitiesDiffCallback(List<PersonnelAbility> oldPersonnelAbilities, List<PersonnelAbility> newPersonnelAbilities){
        this.oldPersonnelAbilities = oldPersonnelAbilities;
        this.newPersonnelAbilities = newPersonnelAbilities;
    }

    @Override
    public int getOldListSize() {
        return oldPersonnelAbilities.size();
    }

    @Override
    public int getNewListSize() {
        return newPersonnelAbilities.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares unboxed int ids, so every ability in both lists needs a non-null id.
        return oldPersonnelAbilities.get(oldItemPosition).getId().intValue() == newPersonnelAbilities.get(newItemPosition).getId().intValue();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PersonnelAbility oldPersonnelAbility = oldPersonnelAbilities.get(oldItemPosition);
        PersonnelAbility newPersonnelAbility = newPersonnelAbilities.get(newItemPosition);

        // A null task type or task type id on either side counts as a change, even when both sides
        // are null, so such rows are always rebound.
        return oldPersonnelAbility.getTaskType() != null && newPersonnelAbility.getTaskType() != null
                && oldPersonnelAbility.getTaskType().equals(newPersonnelAbility.getTaskType())
                && oldPersonnelAbility.getTaskTypeId() != null && newPersonnelAbility.getTaskTypeId() != null
                && oldPersonnelAbility.getTaskTypeId().equals(newPersonnelAbility.getTaskTypeId());
    }

}
