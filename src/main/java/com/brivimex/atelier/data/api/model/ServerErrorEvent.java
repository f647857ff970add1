/*
 * Immutable holder for one message string, set at construction and only read afterwards.
 */
package com.brivimex.atelier.data.api.model;

public class ServerErrorEvent {

    private String message;

    public ServerErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
