/*
 * Builds a remote query for the documents of one file. usesVideos adds video to the allowed types
 * and also selects getDocumentsWithVideos instead of getDocuments, so the type list and the
 * endpoint always change together.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.api.DocumentInterface;
import com.brivimex.atelier.data.api.model.DocumentOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.List;

import rx.Observable;

public class DocumentsByFile implements RetrofitSpecification<DocumentOverview, DocumentInterface> {

	private final int fileId;
	private boolean usesVideos;

	public DocumentsByFile(int fileId, boolean usesVideos) {
		this.fileId = fileId;
		this.usesVideos = usesVideos;
	}

	@Override
	public Observable<DocumentOverview> getResults(DocumentInterface dao) {

		List<String> typeList = CollectionUtils.listOf(new String[]{"image", "document"});

		// The add relies on listOf returning a growable list.
		if (usesVideos) {
			typeList.add("video");
		}

		String inString = CollectionUtils.join(typeList, "\",\"", "[\"", "\"]");

		// Four clauses are added: the file id as a quoted string, the type list as an in-array,
		// Showinatr as an unquoted true, and ordering by Id descending, which puts the newest
		// first.
		String filter = new Filter.FilterBuilder()
				.extendFilter("\"%s\":\"%s\"", "FileId", String.valueOf(fileId))
				.extendFilter("\"%s\":{\"in\":%s}", "Type", inString)
				.extendFilter("\"%s\":%s", "Showinatr", String.valueOf(true))
				.extendFilter("\"OrderBy\":\"%s DESC\"", "Id")
				.build().filter();

		return usesVideos ? dao.getDocumentsWithVideos(filter) : dao.getDocuments(filter);
	}
}
