package com.brivimex.atelier.data.model;

/**
 * A picture taken with the camera, kept as a file on the device.
 */
public class Picture {

    private String name;
    private String path;

    public Picture() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
