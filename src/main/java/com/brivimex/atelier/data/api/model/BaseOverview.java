package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.api.ApiStatuses;

/**
 * Status and code of a response whose payload is not a list; each subclass says what makes it
 * valid.
 */
public abstract class BaseOverview {
    private String status;
    private String code;

    public BaseOverview() {
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public boolean isOk() {
        return ApiStatuses.OK.toString().equals(status);
    }

    public abstract boolean isValid();
}
