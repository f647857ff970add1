/*
 * Realm record with a JSON-mapped id and name whose getters substitute 0 and "---" for missing
 * values.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Person extends RealmObject {

	@SerializedName("Id")
	private Integer id;

	@SerializedName("Name")
	private String name;

	public Integer getId() {
		if (id == null) {
			return 0;
		}
		return id;
	}

	public String getName() {
		if (name == null || name.isEmpty())
			return "---";
		return name;
	}

	/**
	 * Only name is lowercased, so value must already be lowercase to match.
	 */
	public boolean filter(String value) {
		return name != null && name.toLowerCase().contains(value);
	}

}
