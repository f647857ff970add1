package com.brivimex.atelier.data.api.model;

/**
 * Download progress of the response tagged with downloadIdentifier.
 */
public class ProgressEvent {

    private String downloadIdentifier;
    private long contentLength;
    private long bytesRead;

    public ProgressEvent(String downloadIdentifier, long contentLength, long bytesRead) {
        this.downloadIdentifier = downloadIdentifier;
        this.contentLength = contentLength;
        this.bytesRead = bytesRead;
    }

    public String getDownloadIdentifier() {
        return downloadIdentifier;
    }

    /**
     * Percentage read, 0 to 100. An unknown length (-1) gives 0.
     */
    public int getProgress() {
        if (contentLength <= 0) {
            return 0;
        }
        return (int) (bytesRead * 100 / contentLength);
    }
}
