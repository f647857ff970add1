/*
 * Three API status names; toString returns the text each one was built with.
 */
package com.brivimex.atelier.data.api;

public enum ApiStatuses {

	//API
	WARNING("WARNING"),
	OK("OK"),
	ERROR("ERROR");;

	private String status;

	ApiStatuses(String code) {
		this.status = code;
	}


	public String toString() {
		return this.status;
	}
}
