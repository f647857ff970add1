/*
 * Reads every exposed custom field type from the local Realm database when the returned observable
 * is subscribed.
 */
package com.brivimex.atelier.data.specifications.customfieldtypes;

import com.brivimex.atelier.data.model.CustomFieldType;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmExposedCustomFieldTypes implements RealmSpecification<List<CustomFieldType>> {

	@Override
	public Observable<List<CustomFieldType>> getResults() {
		return Observable.fromCallable(() -> {
			Realm realm = Realm.getDefaultInstance();
			// copyFromRealm makes unmanaged copies, which keeps the list usable after the instance
			// is closed on the next line.
			List<CustomFieldType> fields = realm.copyFromRealm(realm.where(CustomFieldType.class)
					.equalTo("isExposed", true).findAll());
			realm.close();
			return fields;
		});
	}
}
