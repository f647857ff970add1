/*
 * Describes a remote fetch of the exposed custom field types. It takes no parameters and only
 * delegates to getExposed on the supplied interface, so any filtering happens behind that call.
 */
package com.brivimex.atelier.data.specifications.customfieldtypes;

import com.brivimex.atelier.data.api.CustomFieldTypeInterface;
import com.brivimex.atelier.data.api.model.CustomFieldTypeOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class ExposedCustomFieldTypes implements RetrofitSpecification<CustomFieldTypeOverview, CustomFieldTypeInterface> {

    @Override
    public Observable<CustomFieldTypeOverview> getResults(CustomFieldTypeInterface dao) {
        return dao.getExposed();
    }
}
