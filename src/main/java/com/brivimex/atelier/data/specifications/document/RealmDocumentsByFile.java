/*
 * Loads the locally stored documents of one file whose type is the string document, ordered by
 * position ascending.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmDocumentsByFile implements RealmSpecification<List<Document>> {

	private int fileId;

	public RealmDocumentsByFile(int fileId) {
		this.fileId = fileId;
	}

	@Override
	public Observable<List<Document>> getResults() {
		return Observable.fromCallable(() -> {
			Realm realm = Realm.getDefaultInstance();
			// Images, videos and signatures of the same file are excluded here; the sibling
			// queries read those with other type values.
			List<Document> list = realm.copyFromRealm(realm.where(Document.class)
					.equalTo("fileId", fileId)
					.equalTo("type", "document")
					.findAll()
					.sort("position"));

			realm.close();
			return list;
		});
	}
}
