/*
 * Describes a remote lookup of one file's signature documents. The filter holds the file id and
 * the type signature, both as quoted strings, and is passed to getDocuments.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.api.DocumentInterface;
import com.brivimex.atelier.data.api.model.DocumentOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class SignatureDocumentByFile implements RetrofitSpecification<DocumentOverview, DocumentInterface> {
	private int fileId;

	public SignatureDocumentByFile(int fileId) {
		this.fileId = fileId;
	}

	@Override
	public Observable<DocumentOverview> getResults(DocumentInterface dao) {

		// No ordering clause is added here, unlike the by-file query in DocumentsByFile.
		String filter = new Filter.FilterBuilder()
				.extendFilter("\"%s\":\"%s\"", "FileId", String.valueOf(fileId))
				.extendFilter("\"%s\":\"%s\"", "Type", "signature")
				.build().filter();

		return dao.getDocuments(filter);
	}
}
