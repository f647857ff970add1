package com.brivimex.atelier.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same margin of 4 dp on every side of each item, so neighbouring items are 8 dp apart.
 */
public class MarginDecorator extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginDecorator(Context context) {
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
