/*
 * A Gson-mapped server log entry. getServerLogValue parses the raw "Value" text on first use and
 * caches the result.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ServerLog {

    @SerializedName("Id")
    public long id;
    @SerializedName("ChangedOn")
    public Date changedOn;
    @SerializedName("Value")
    public String value;
    @SerializedName("Reason")
    public String reason;

    /**
     * Lazy cache with no JSON key. It is built once, so a later change to value does not reach it.
     */
    private ServerLogValue serverLogValue;

    public ServerLogValue getServerLogValue() {
        // Parses only while the cache is empty.
        if (serverLogValue == null) {
            serverLogValue = new ServerLogValue(value);
        }

        return serverLogValue;
    }

    @Override
    public String toString() {
        return "ServerLog{" +
                "id=" + id +
                ", changedOn=" + changedOn +
                ", value='" + value + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }
}
