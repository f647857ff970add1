/*
 * Holds a QR type and a URL, readable through getters only.
 */
package com.brivimex.atelier.data.model;

public class Configuration {
    private String qr_type;
    private String url;

    public String getQr_type() {
        return qr_type;
    }

    public String getUrl() {
        return url;
    }
}
