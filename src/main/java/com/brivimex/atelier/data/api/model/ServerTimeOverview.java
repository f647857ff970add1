package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;

public class ServerTimeOverview {

    private String status;
    private String code;

    /**
     * Unix time in seconds.
     */
    @SerializedName("currentUNIX")
    private long currentUnixTime;

    public ServerTimeOverview() {
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public long getCurrentUnixTime() {
        return currentUnixTime;
    }
}
