/*
 * Loads the locally stored video documents of one file, sorted by position ascending. A Realm
 * instance is opened, queried and closed within the deferred callable.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmVideosByFile implements RealmSpecification<List<Document>> {

	/**
	 * Final, so every subscription re-runs the query against the same file.
	 */
	private final int fileId;

	public RealmVideosByFile(int fileId) {
		this.fileId = fileId;
	}

	@Override
	public Observable<List<Document>> getResults() {
		return Observable.fromCallable(() -> {
			Realm realm = Realm.getDefaultInstance();
			List<Document> list = realm.copyFromRealm(realm.where(Document.class)
					.equalTo("fileId", fileId)
					.equalTo("type", "video")
					.findAll()
					.sort("position"));

			realm.close();
			return list;
		});
	}
}
