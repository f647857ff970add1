package com.brivimex.atelier.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that can fade its new text in. Fading applies only while setFade(true) is in force,
 * and only when the text really changes.
 */
public class FadingTextView extends AppCompatTextView {

    private static final long FADE_DURATION = 500;

    private boolean fade;

    public FadingTextView(Context context) {
        super(context);
    }

    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFade(boolean fade) {
        this.fade = fade;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The super constructor calls this before the fields are set, so fade is still false then.
        boolean changed = !android.text.TextUtils.equals(getText(), text);
        super.setText(text, type);

        if (fade && changed) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(FADE_DURATION);
            startAnimation(fadeIn);
        }
    }
}
