/*
 * Loads locally stored documents whose path equals the given string. It returns detached copies
 * from a Realm instance that is opened and closed inside the callable.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmDocumentByPath implements RealmSpecification<List<Document>> {

	private String path;

	public RealmDocumentByPath(String path) {
		this.path = path;
	}

	@Override public Observable<List<Document>> getResults() {
		return Observable.fromCallable(() -> {
			Realm realm = Realm.getDefaultInstance();
			// equalTo on a string is case-sensitive by default, so paths that differ only in case
			// do not match.
			List<Document> list = realm.copyFromRealm(realm.where(Document.class).equalTo("path", path).findAll());
			realm.close();
			return list;
		});
	}
}
