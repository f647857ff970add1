/*
 * Loads every locally stored document linked to one activity id, of any type. No sort is applied,
 * so the order is whatever Realm returns.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmDocumentsByActivity implements RealmSpecification<List<Document>> {

	private int activityId;

	public RealmDocumentsByActivity(int activityId) {
		this.activityId = activityId;
	}

	@Override public Observable<List<Document>> getResults() {
		return Observable.fromCallable(() -> {
			// The instance is fetched inside the callable, so it belongs to the subscribing
			// thread, which also closes it.
			Realm realm = Realm.getDefaultInstance();
			List<Document> list = realm.copyFromRealm(realm.where(Document.class).equalTo("activityId", activityId).findAll());
			realm.close();
			return list;
		});
	}
}
