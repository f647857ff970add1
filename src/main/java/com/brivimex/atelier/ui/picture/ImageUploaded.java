/*
 * Event carrying an uploaded image document with its file and activity ids; the presenter compares
 * fileId with its current file before handing the document to the view.
 */
package com.brivimex.atelier.ui.picture;

import com.brivimex.atelier.data.model.Document;

public class ImageUploaded {

    private Integer fileId;
    private Integer activityId;
    private Document document;
    private int id;

    public ImageUploaded(Integer id, Integer fileId, Integer activityId, Document document) {
        this.id = id;
        this.fileId = fileId;
        this.activityId = activityId;
        this.document = document;
    }

    public Integer getFileId() {
        return fileId;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public Document getDocument() {
        return document;
    }
}
