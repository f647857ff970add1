/*
 * Holds one file attachment record that Gson fills from JSON and Realm stores, together with
 * upload and display state that exists only on the device. The server fields are the ids, name,
 * category, type and url, while path, uploading, queue, downloaded, position and uploadFileName
 * are local. Every public getter and setter goes through the realmGet$/realmSet$ accessors, which
 * a Realm proxy overrides. The display helpers replace blank values with fallbacks. copyForDrawing
 * and createVideo build new unsaved instances for uploads, and equals and hashCode compare only
 * the id.
 */
package com.brivimex.atelier.data.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.utils.TextUtils;

import java.io.File;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_brivimex_atelier_data_model_DocumentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Document extends RealmObject implements com_brivimex_atelier_data_model_DocumentRealmProxyInterface {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("FileId")
    private Integer fileId;

    @SerializedName("ActivityId")
    private Integer activityId;

    private Integer orderLineId;

    @SerializedName("Name")
    private String name;

    @SerializedName("CategoryNr")
    private Integer categoryNr;

    @SerializedName("Type")
    private String type;

    @SerializedName("Url")
    private String url;

    //object index
    private int index;

    /**
     * Local file path. getPath returns it as an empty string when it is null, and getName and
     * getPlaybackUri fall back to it.
     */
    private String path;

    /**
     * Set to false by the constructor; copyForDrawing also resets it to false on the copy.
     */
    private boolean uploading;

    /**
     * Set to false by the constructor, but copyForDrawing sets it to true on the document it
     * returns.
     */
    private boolean queue;

    public boolean downloaded;

    private Integer position;

    /**
     * Remote object name used for upload. setUploadFileName only writes it while it is still null,
     * so the first value set is the one kept.
     */
    private String uploadFileName;


    /**
     * When this instance is a Realm proxy, its object context is injected first; the default
     * values are then written through realmSet$, which the proxy overrides.
     */
    public Document() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$uploading(false);
        realmSet$queue(false);
    }

    /**
     * Builds a new unmanaged document that takes its file, activity, order line, category and type
     * from this one, with the given text as its name. id, url, path, position and uploadFileName
     * are left unset. It is marked queued, not uploading and not downloaded.
     */
    public Document copyForDrawing(String text) {
        final Document document = new Document();
        document.realmSet$fileId(realmGet$fileId());
        document.realmSet$activityId(realmGet$activityId());
        document.realmSet$orderLineId(realmGet$orderLineId());
        document.realmSet$name(text);
        document.realmSet$categoryNr(realmGet$categoryNr());
        document.realmSet$type(realmGet$type());
        document.realmSet$queue(true);
        document.realmSet$uploading(false);
        document.realmSet$downloaded(false);
        return document;
    }

    /**
     * Builds a queued-for-upload video record with category 7 and type "video". For example,
     * fileId 42 and name "clip.mp4" give the upload name "workshop/videos/42/clip.mp4". The new
     * object's uploadFileName is still null, so setUploadFileName accepts this value.
     */
    public static Document createVideo(int fileId, String name, String path) {
        final Document document = new Document();
        document.setFileId(fileId);
        document.setName(name);
        document.setCategoryNr(7);
        document.setType("video");
        document.setPath(path);
        final String fileName = "workshop/videos/" + fileId + "/" + name;
        document.setUploadFileName(fileName);
        return document;
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public Integer getFileId() {
        return realmGet$fileId();
    }

    public void setFileId(Integer fileId) {
        realmSet$fileId(fileId);
    }

    public Integer getActivityId() {
        return realmGet$activityId();
    }

    public void setActivityId(Integer activityId) {
        realmSet$activityId(activityId);
    }

    public Integer getOrderLineId() {
        return realmGet$orderLineId();
    }

    public void setOrderLineId(Integer orderLineId) {
        realmSet$orderLineId(orderLineId);
    }

    public void setCategoryNr(Integer categoryNr) {
        realmSet$categoryNr(categoryNr);
    }

    /**
     * Name or path name
     */
    public String getName() {
        // Resolves the name in order: the stored name if it is not blank, then the last path
        // segment of an existing file at path, then "". For example, a blank name with path
        // "/sdcard/x/a.jpg" returns "a.jpg", but only if that file exists.
        if (!TextUtils.isNullOrBlank(realmGet$name())) return realmGet$name();
        if (!TextUtils.isNullOrBlank(realmGet$path())) {
            File file = new File(realmGet$path());
            if (file.exists()) return file.getName();
        }
        return "";
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getUrl() {
        // Returns "" instead of null, so callers can test for an empty string without checking for
        // null.
        return realmGet$url() == null ? "" : realmGet$url();
    }

    public String getPath() {
        return realmGet$path() == null ? "" : realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public boolean isUploading() {
        return realmGet$uploading();
    }

    public void setUploading(boolean uploading) {
        realmSet$uploading(uploading);
    }

    public boolean isQueue() {
        return realmGet$queue();
    }

    public void setQueue(boolean queue) {
        realmSet$queue(queue);
    }

    public void setDownloaded(boolean downloaded) {
        realmSet$downloaded(downloaded);
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public Integer getPosition() {
        return realmGet$position();
    }

    public String getUploadFileName() {
        return realmGet$uploadFileName();
    }

    public void setUploadFileName(String name) {
        // Write-once guard. Calls made after a non-null value is stored are ignored, but
        // realmSet$uploadFileName still overwrites directly.
        if (realmGet$uploadFileName() != null) return;
        realmSet$uploadFileName(name);
    }

    public Uri getPlaybackUri() {
        // Prefers the remote url over the local path. Returns null only when both are null or
        // blank.
        if (TextUtils.isNullOrBlank(realmGet$url())) {
            if (TextUtils.isNullOrBlank(realmGet$path())) return null;
            else return Uri.parse(realmGet$path());
        } else return Uri.parse(realmGet$url());
    }

    @Override
    public int hashCode() {
        // Unboxes the id, so the id must be set before the document is hashed. A null id throws
        // NullPointerException.
        return realmGet$id().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Two documents are equal when their ids have the same int value; the other fields are not
        // compared. Both ids must be non-null, because each side is unboxed.
        return obj instanceof Document && ((Document) obj).getId().intValue() == realmGet$id().intValue();
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public Integer realmGet$fileId() {
        return fileId;
    }

    @Override
    public void realmSet$fileId(Integer fileId) {
        this.fileId = fileId;
    }

    @Override
    public Integer realmGet$activityId() {
        return activityId;
    }

    @Override
    public void realmSet$activityId(Integer activityId) {
        this.activityId = activityId;
    }

    @Override
    public Integer realmGet$orderLineId() {
        return orderLineId;
    }

    @Override
    public void realmSet$orderLineId(Integer orderLineId) {
        this.orderLineId = orderLineId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public Integer realmGet$categoryNr() {
        return categoryNr;
    }

    @Override
    public void realmSet$categoryNr(Integer categoryNr) {
        this.categoryNr = categoryNr;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public int realmGet$index() {
        return index;
    }

    @Override
    public void realmSet$index(int index) {
        this.index = index;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public boolean realmGet$uploading() {
        return uploading;
    }

    @Override
    public void realmSet$uploading(boolean uploading) {
        this.uploading = uploading;
    }

    @Override
    public boolean realmGet$queue() {
        return queue;
    }

    @Override
    public void realmSet$queue(boolean queue) {
        this.queue = queue;
    }

    @Override
    public boolean realmGet$downloaded() {
        return downloaded;
    }

    @Override
    public void realmSet$downloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public Integer realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(Integer position) {
        this.position = position;
    }

    @Override
    public String realmGet$uploadFileName() {
        return uploadFileName;
    }

    @Override
    public void realmSet$uploadFileName(String uploadFileName) {
        this.uploadFileName = uploadFileName;
    }

    /**
     * Name of the table in the Realm database.
     */
    public static final class RealmColumn {
        /**
         * Evaluates to "Document", the simple name of the class.
         */
        public static final String TABLE = Document.class.getSimpleName();
    }
}
