/*
 * Loads the locally stored image documents attached to one order line, sorted by position
 * ascending, as unmanaged copies.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmDocumentsByOrderLine implements RealmSpecification<List<Document>> {

	private int orderLineId;

	public RealmDocumentsByOrderLine(int orderLineId) {
		this.orderLineId = orderLineId;
	}

	@Override
	public Observable<List<Document>> getResults() {
		return Observable.fromCallable(() -> {
			Realm realm = Realm.getDefaultInstance();
			// Sorting happens on the live results before copying, so the copied list keeps the
			// position order.
			List<Document> list = realm.copyFromRealm(realm.where(Document.class)
					.equalTo("orderLineId", orderLineId)
					.equalTo("type", "image")
					.findAll()
					.sort("position"));

			realm.close();
			return list;
		});
	}
}
