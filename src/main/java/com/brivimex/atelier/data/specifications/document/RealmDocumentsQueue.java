/*
 * Loads every locally stored document whose queue flag is true, whatever its file or type. The
 * detached copies are read when the observable is subscribed.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmDocumentsQueue implements RealmSpecification<List<Document>> {

	@Override
	public Observable<List<Document>> getResults() {
		return Observable.fromCallable(() -> {
			Realm realm = Realm.getDefaultInstance();
			List<Document> list = realm.copyFromRealm(realm.where(Document.class)
					.equalTo("queue", true)
					.findAll());
			realm.close();
			return list;
		});
	}
}
