package com.brivimex.atelier.utils;

import android.util.Pair;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ApiUtils {
    /**
     * Returns two responses that each have their own copy of the body, so the body can be read
     * twice. If the body is null, both copies have no body; a body that cannot be read to its end
     * fails the call, as the network does.
     */
    public static Pair<Response, Response> duplicateResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) return noBodyResponsePair(response);
        BufferedSource source = body.source();
        try {
            source.request(Long.MAX_VALUE);//ensure all body is buffered
            // Cloning copies the buffered bytes without consuming the original source.
            final Buffer buffer = source.buffer().clone();
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                // Falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(charset);
            }
            if (charset == null) return noBodyResponsePair(response);
            return new Pair<>(
                    response.newBuilder().body(ResponseBody.create(contentType, body.contentLength(), buffer)).build(),
                    response.newBuilder().body(ResponseBody.create(contentType, body.contentLength(), buffer.clone())).build()
            );

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private static Pair<Response, Response> noBodyResponsePair(Response response) {
        return new Pair<>(response.newBuilder().body(null).build(), response.newBuilder().body(null).build());
    }

    public static String ensureHttps(String url){
        if(url==null) return null;
        if(!url.startsWith("http:")) return url;
        return url.replaceFirst("http:","https:");
    }
}
