package com.brivimex.atelier.data.api.model;

/**
 * Names the class whose call failed on the network.
 */
public class NetworkErrorEvent {

    private String className;

    public NetworkErrorEvent(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
