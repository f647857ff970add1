// Stand-in for android-pdf-viewer (not served; the real one renders through a native pdfium library).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
