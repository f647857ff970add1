/*
 * Realm record for a part, mapped from JSON by Gson, with id, name, type and category ids, pricing
 * and quantity values. Only id, name, typeId and categoryId have getters.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Part extends RealmObject {

	@SerializedName("Id")
	private Integer id;

	@SerializedName("Name")
	private String name;

	@SerializedName("TypeId")
	private Integer typeId;

	@SerializedName("CategoryId")
	private Integer categoryId;

	@SerializedName("Discount")
	private Double discount;

	@SerializedName("Price")
	private Double price;

	@SerializedName("Quantity")
	private Double quantity;

	@SerializedName("Type")
	private String type;

	/**
	 * The JSON key is "Partnumber" with a lowercase n.
	 */
	@SerializedName("Partnumber")
	private String partnumber;

	@SerializedName("Replace")
	private Boolean replace;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

}
