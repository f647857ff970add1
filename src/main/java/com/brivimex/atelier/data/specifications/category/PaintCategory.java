/*
 * Asks the category service for categories filtered on their English name and returns the
 * service's Observable unchanged.
 */
package com.brivimex.atelier.data.specifications.category;

import com.brivimex.atelier.data.api.CategoryInterface;
import com.brivimex.atelier.data.api.model.CategoryOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Searches for the main paint category
 */

public class PaintCategory implements RetrofitSpecification<CategoryOverview, CategoryInterface> {

    @Override
    public Observable<CategoryOverview> getResults(CategoryInterface service) {

        // The pattern quotes both key and value, so with its two arguments it fills to
        // "NameEn":"Paint Product" as the only filter fragment.
        return service.loadCategories(new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "NameEn", "Paint Product").build().filter());
    }
}
