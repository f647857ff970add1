/*
 * Finds locally stored videos whose url is null or empty, across all files, and returns them as
 * unmanaged copies.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmVideosToUpload implements RealmSpecification<List<Document>> {

	@Override
	public Observable<List<Document>> getResults() {
		return Observable.fromCallable(() -> {
			// A null url and an empty url both count as not uploaded; any video with a non-empty
			// url is left out.
			Realm realm = Realm.getDefaultInstance();
			// videos that have no uploaded url yet
			List<Document> list = realm.copyFromRealm(realm.where(Document.class)
					.equalTo("type", "video").and().beginGroup()
					.isNull("url").or().isEmpty("url")
					.endGroup()
					.findAll());

			realm.close();
			return list;
		});
	}
}
