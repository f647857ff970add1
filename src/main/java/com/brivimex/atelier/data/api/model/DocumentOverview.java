package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DocumentOverview extends Overview {

    private List<Document> documents = new ArrayList<>();

    public List<Document> getDocuments() {
        return documents;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(documents);
    }
}
