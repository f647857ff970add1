/*
 * Realm record of an upload image path with an id and a fileId; equality depends only on the path.
 */
package com.brivimex.atelier.data.model;

import io.realm.RealmObject;

public class ImageUpload extends RealmObject {

    private int id;

    private String path;

    private int fileId;

    public String getPath() {
        // A null path reads as "", so equals can compare paths without null checks.
        if (this.path == null)
            return "";

        return path;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ImageUpload && ((ImageUpload) obj).getPath().equals(getPath());
    }
}
