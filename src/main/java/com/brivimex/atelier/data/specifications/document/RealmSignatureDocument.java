/*
 * Loads the locally stored signature documents of one file. No sort is applied, so when several
 * match, their order follows Realm's result order.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmSignatureDocument  implements RealmSpecification<List<Document>> {

	private int fileId;

	public RealmSignatureDocument(int fileId) {
		this.fileId = fileId;
	}

	@Override
	public Observable<List<Document>> getResults() {
		return Observable.fromCallable(() -> {
			Realm realm = Realm.getDefaultInstance();
			// A file with no stored signature gives an empty list, not an error.
			List<Document> list = realm.copyFromRealm(realm.where(Document.class)
					.equalTo("fileId", fileId)
					.equalTo("type", "signature")
					.findAll());

			realm.close();
			return list;
		});
	}
}
