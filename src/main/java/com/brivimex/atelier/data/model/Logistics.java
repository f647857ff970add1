/*
 * Realm record keyed by an int id, holding two strings that Gson maps from the JSON keys
 * "ParkingIn" and "ParkingOut".
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Logistics extends RealmObject {

	@PrimaryKey
	@SerializedName("Id")
	private int id;

	@SerializedName("ParkingIn")
	private String parkingIn;

	@SerializedName("ParkingOut")
	private String parkingOut;

	public int getId() {
		return id;
	}

	public String getParkingIn() {
		return parkingIn;
	}

	public String getParkingOut() {
		return parkingOut;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setParkingOut(String parkingOut) {
		this.parkingOut = parkingOut;
	}

	public static final class RealmColumn {

		/**
		 * The table name comes from the simple class name, so renaming the class changes it.
		 */
		public static final String _TABLE = Logistics.class.getSimpleName();

	}
}
