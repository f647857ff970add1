/*
 * Loads the locally stored documents of one file whose type is image, ordered by position
 * ascending. They are copied out of Realm before the instance closes.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmImageDocumentsByFile implements RealmSpecification<List<Document>> {

	private int fileId;

	public RealmImageDocumentsByFile(int fileId) {
		this.fileId = fileId;
	}

	@Override
	public Observable<List<Document>> getResults() {
		return Observable.fromCallable(() -> {
			Realm realm = Realm.getDefaultInstance();
			List<Document> list = realm.copyFromRealm(realm.where(Document.class)
					.equalTo("fileId", fileId)
					.equalTo("type", "image")
					.findAll()
					.sort("position"));

			// Closing must come after copyFromRealm, because managed results can no longer be used
			// once their instance is closed.
			realm.close();
			return list;
		});
	}
}
