/*
 * Loads the locally stored documents with a given id as a detached list. A missing id gives an
 * empty list rather than null.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmDocumentById implements RealmSpecification<List<Document>> {

	private int id;

	public RealmDocumentById(int id) {
		this.id = id;
	}

	@Override public Observable<List<Document>> getResults() {
		return Observable.fromCallable(() -> {
			Realm realm = Realm.getDefaultInstance();
			List<Document> list = realm.copyFromRealm(realm.where(Document.class).equalTo("id", id).findAll());
			realm.close();
			return list;
		});
	}
}
