// Stand-in for android-pdf-viewer (not served; the real one renders through a native pdfium library).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
