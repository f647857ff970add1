/*
 * Base class for responses that carry a status and a code. The status checks compare the stored
 * status text with an ApiStatuses constant's toString. isValid requires an OK status plus whatever
 * hasResults each subclass defines.
 */
package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.api.ApiStatuses;

public abstract class Overview {
    private String status;
    private String code;

    public Overview() {
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public boolean isStatus(ApiStatuses status) {
        return status.toString().equals(this.status);
    }

    public boolean isOk() {
        return isStatus(ApiStatuses.OK);
    }

    public boolean isWarning() {
        return isStatus(ApiStatuses.WARNING);
    }

    public boolean isError() {
        return isStatus(ApiStatuses.ERROR);
    }

    public boolean isValid() {
        return isOk() && hasResults();
    }

    public abstract boolean hasResults();
}
