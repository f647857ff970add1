package com.brivimex.atelier.data.api.model;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a response body and tells the listener how many bytes have been read each time the body
 * is read from, and once more with done set when the body is exhausted.
 */
public class DownloadProgressResponseBody extends ResponseBody {

    public interface Listener {
        void update(String downloadIdentifier, long bytesRead, long contentLength, boolean done);
    }

    private final String downloadIdentifier;
    private final ResponseBody responseBody;
    private final Listener listener;
    private BufferedSource bufferedSource;

    public DownloadProgressResponseBody(String downloadIdentifier, ResponseBody responseBody, Listener listener) {
        this.downloadIdentifier = downloadIdentifier;
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read returns -1 once the source is exhausted
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                listener.update(downloadIdentifier, totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
