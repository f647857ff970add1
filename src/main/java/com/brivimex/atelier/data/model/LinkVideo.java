/*
 * Plain Gson-mapped description of a video link, built from a Document through fromVideo.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

public class LinkVideo {
    @SerializedName("Path")
    public String path;

    @SerializedName("Type")
    public String type;

    @SerializedName("Name")
    public String name;

    @SerializedName("FileId")
    public Integer fileId;

    /**
     * Copies the upload file name, type, name and file id only when the document's type equals
     * "video". Any other type gives a LinkVideo whose fields are all null.
     */
    public static LinkVideo fromVideo(Document document) {
        LinkVideo video = new LinkVideo();
        if (document.getType().equals("video")) {
            video.path = document.getUploadFileName();
            video.type = document.getType();
            video.name = document.getName();
            video.fileId = document.getFileId();
        }
        return video;
    }

    @Override
    public String toString() {
        return "LinkVideo{" +
                "path='" + path + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", fileId=" + fileId +
                '}';
    }
}
