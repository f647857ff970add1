/*
 * Realm record with a JSON-mapped id and name, used for display and text filtering.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Model extends RealmObject {

	@SerializedName("Id")
	private Integer id;

	@SerializedName("Name")
	private String name;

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

	@Override
	public String toString() {
		return name;
	}

}
