package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FileOverview extends Overview {

    private List<File> files = new ArrayList<>();

    public List<File> getFiles() {
        return files;
    }

    public boolean hasFiles() {
        return hasResults();
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(files);
    }
}
