/*
 * Reads from the local Realm database the custom field types that are exposed and have a given id.
 * They come back as a detached list inside a deferred observable.
 */
package com.brivimex.atelier.data.specifications.customfieldtypes;

import com.brivimex.atelier.data.model.CustomFieldType;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmExposedCustomFieldTypeById implements RealmSpecification<List<CustomFieldType>> {

	private int id;

	public RealmExposedCustomFieldTypeById(int id) {
		this.id = id;
	}

	@Override
	public Observable<List<CustomFieldType>> getResults() {
		return Observable.fromCallable(() -> {
			Realm realm = Realm.getDefaultInstance();
			// Both conditions must hold, so an unexposed type with a matching id gives an empty
			// list.
			List<CustomFieldType> fields = realm.copyFromRealm(realm.where(CustomFieldType.class)
					.equalTo("isExposed", true).equalTo("id", id).findAll());
			realm.close();
			return fields;
		});
	}
}
