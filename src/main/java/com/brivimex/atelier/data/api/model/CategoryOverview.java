package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryOverview extends Overview {

    @SerializedName("category")
    private List<Category> categories = new ArrayList<>();

    public List<Category> getCategories() {
        return categories;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(categories);
    }
}
