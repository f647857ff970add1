/*
 * Overview subclass whose results are a CustomFieldType list. hasResults leaves the emptiness
 * check to CollectionUtils.isEmpty, and Overview.isValid combines it with an OK status.
 */
package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.model.CustomFieldType;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.List;

public class CustomFieldTypeOverview extends Overview {

    private List<CustomFieldType> customfieldtype;

    public List<CustomFieldType> getCustomFieldTypes() {
        return customfieldtype;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(customfieldtype);
    }
}
