// Stand-in for Crossfader 1.6 (not served): puts the content view in a SlidingPaneLayout beside a panel that
// shows either the first (wide) view or the second (narrow) one, and crossfades between them.
package com.mikepenz.crossfader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public class Crossfader<T extends SlidingPaneLayout> {

    private static final String KEY_CROSSFADED = "crossfader_crossfaded";

    private View content;
    private View first;
    private View second;
    private int firstWidth;
    private int secondWidth;
    private boolean crossFaded;
    private SlidingPaneLayout pane;

    public Crossfader<T> withContent(View content) {
        this.content = content;
        return this;
    }

    public Crossfader<T> withFirst(View first, int width) {
        this.first = first;
        this.firstWidth = width;
        return this;
    }

    public Crossfader<T> withSecond(View second, int width) {
        this.second = second;
        this.secondWidth = width;
        return this;
    }

    public Crossfader<T> withSavedInstance(Bundle savedInstance) {
        if (savedInstance != null) {
            crossFaded = savedInstance.getBoolean(KEY_CROSSFADED, false);
        }
        return this;
    }

    public Crossfader<T> build() {
        Context context = content.getContext();
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);

        FrameLayout frame = new FrameLayout(context);
        detach(first);
        detach(second);
        frame.addView(first, new FrameLayout.LayoutParams(firstWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(second, new FrameLayout.LayoutParams(secondWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        pane = new SlidingPaneLayout(context);
        pane.addView(frame, new SlidingPaneLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pane.addView(content, new SlidingPaneLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(pane, index, params);
        show();
        return this;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void show() {
        first.setVisibility(crossFaded ? View.VISIBLE : View.GONE);
        second.setVisibility(crossFaded ? View.GONE : View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    public T getCrossFadeSlidingPaneLayout() {
        return (T) pane;
    }

    public boolean isCrossFaded() {
        return crossFaded;
    }

    public void crossFade() {
        crossFaded = !crossFaded;
        show();
        if (crossFaded) {
            pane.openPane();
        } else {
            pane.closePane();
        }
    }

    public Bundle saveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean(KEY_CROSSFADED, crossFaded);
        return savedInstanceState;
    }
}
