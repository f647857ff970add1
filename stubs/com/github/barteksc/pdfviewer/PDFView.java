// Stand-in for android-pdf-viewer's PDFView (not served; the real one renders pages through a native pdfium
// library). A plain viewer: it checks that the file is a PDF, counts its pages and shows the file's name and
// the current page as text, reporting page changes and load errors to the listeners as the real view does.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    private final TextView page;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        page = new TextView(context);
        addView(page);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {

        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        public void load() {
            int pageCount;
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF")) {
                    throw new IOException("Not a PDF file: " + file.getName());
                }
                pageCount = 0;
                Matcher matcher = PAGE.matcher(text);
                while (matcher.find()) {
                    pageCount++;
                }
            } catch (IOException | RuntimeException e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
                return;
            }
            int current = Math.max(0, Math.min(defaultPage, pageCount - 1));
            page.setText(file.getName() + " (" + (current + 1) + "/" + pageCount + ")");
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(current, pageCount);
            }
        }
    }
}
