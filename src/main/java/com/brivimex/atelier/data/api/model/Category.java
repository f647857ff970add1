package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("Id")
    private Integer id;

    public Category() {
    }

    public Integer getId() {
        return id;
    }
}
