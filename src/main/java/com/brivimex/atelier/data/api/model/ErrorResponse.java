package com.brivimex.atelier.data.api.model;

/**
 * Error body of a failed call, posted on the event bus as it was parsed.
 */
public class ErrorResponse {

    private String status;
    private String code;
    private String message;

    public ErrorResponse() {
    }
}
