/*
 * Flattens an OkHttp Response into plain public fields so it can be stored, and unwrap rebuilds a
 * Response from those fields.
 */
package com.brivimex.atelier.data.cache.wrappers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseWrapper {
    public String protocol;
    public int code;
    public String message;
    public String mediaType;
    public String body;

    public ResponseWrapper() { }

    public ResponseWrapper(Response response) {
        this.protocol = response.protocol().name();
        this.code = response.code();
        this.message = response.message();

        ResponseBody body = response.body();
        if (body != null) {
            if (body.contentType() != null) this.mediaType = body.contentType().toString();
            try {
                // string() reads and consumes the body, so the wrapped response's body cannot be
                // read again. On IOException the body field stays null.
                this.body = body.string();
            } catch (IOException ex) {
                // Nothing to do..
            }
        }
    }

    /**
     * The protocol is restored by the enum name that name() wrote. The builder rejects a missing
     * request, so the caller passes the request being answered.
     */
    public Response unwrap(Request request) {
        return new Response.Builder()
            .protocol(Protocol.valueOf(protocol))
            .code(code)
            .message(message)
            .request(request)
            .body(ResponseBody.create(mediaType == null ? null : MediaType.parse(mediaType), body))
            .build();
    }
}
