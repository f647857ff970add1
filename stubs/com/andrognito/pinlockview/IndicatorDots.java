// Stand-in for PinLockView 2.x (not served): one dot per PIN digit, filled as digits are typed.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IndicatorDots extends LinearLayout {

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    void show(int filled, int length) {
        removeAllViews();
        for (int i = 0; i < length; i++) {
            TextView dot = new TextView(getContext());
            dot.setText(i < filled ? "\u25CF" : "\u25CB");
            dot.setTextColor(Color.DKGRAY);
            dot.setTextSize(24);
            dot.setPadding(8, 0, 8, 0);
            addView(dot);
        }
    }
}
