/*
 * Runs a category query described by a Retrofit-backed specification. The specification performs
 * the call against CategoryInterface itself; the repository only sets the threading and unwraps
 * the category list from the overview response.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.CategoryInterface;
import com.brivimex.atelier.data.api.model.Category;
import com.brivimex.atelier.data.api.model.CategoryOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryRetroRepository {
    private CategoryInterface categoryInterface;

    public CategoryRetroRepository(CategoryInterface categoryInterface) {
        this.categoryInterface = categoryInterface;
    }

    public Observable<List<Category>> query(Specification<CategoryOverview> specification) {
        // The unchecked cast throws ClassCastException for any Specification that is not a
        // RetrofitSpecification. Because map comes after observeOn, getCategories runs on the
        // Android main thread.
        return ((RetrofitSpecification<CategoryOverview, CategoryInterface>)specification).getResults(categoryInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(CategoryOverview::getCategories);
    }
}
