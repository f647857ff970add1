/*
 * Loads every locally stored document of one file, whatever its type, ordered by position
 * ascending. The detached list is produced when the observable is subscribed.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmAllDocumentsByFile implements RealmSpecification<List<Document>> {

	private int fileId;

	public RealmAllDocumentsByFile(int fileId) {
		this.fileId = fileId;
	}

	@Override
	public Observable<List<Document>> getResults() {
		return Observable.fromCallable(() -> {
			Realm realm = Realm.getDefaultInstance();
			// Unlike the type-specific by-file queries, no type condition is applied here.
			List<Document> list = realm.copyFromRealm(realm.where(Document.class)
					.equalTo("fileId", fileId).findAll().sort("position"));
			realm.close();
			return list;
		});
	}
}
