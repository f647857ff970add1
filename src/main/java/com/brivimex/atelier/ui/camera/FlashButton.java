/*
 * Image button that steps through three flash modes, one per click, and reports the new mode to an
 * optional listener. The public state field holds the mode. performClick advances it, notifies the
 * listener and then redraws the icon, so the listener sees the new state before the image changes.
 * Starting from Auto, clicks go Off, On, then Auto again.
 */
package com.brivimex.atelier.ui.camera;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.brivimex.workshop.R;

public class FlashButton extends AppCompatImageButton {

    /**
     * Starts at 1, Auto. Because the field is public, outside code can set it, but the icon only
     * updates on the next click.
     */
    public int state = 1;    // 0 = On, 1 = Auto and 2 = Off

    private FlashListener flashListener;

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Draws the icon for the starting state, so the button shows Auto before any click.
        createDrawableState();
    }

    private void createDrawableState() {
        // A state outside 0–2 matches no case and leaves the current image as it is.
        switch (state) {
            case 1:
                setImageResource(R.drawable.ic_flash_auto_white_36dp);
                break;
            case 0:
                setImageResource(R.drawable.ic_flash_on_white_36dp);
                break;
            case 2:
                setImageResource(R.drawable.ic_flash_off_white_36dp);
                break;
        }
    }

    public void setFlashListener(FlashListener flashListener) {
        this.flashListener = flashListener;
    }

    @Override
    public boolean performClick() {
        super.performClick();

        // Wraps around: 1 becomes 2, 2 becomes 0, and 0 becomes 1. Any value of 2 or more also
        // resets to 0.
        if (state >= 2) {
            state = 0;
        } else {
            state += 1;
        }

        performFlashClick();
        createDrawableState();

        // Reports every click as handled.
        return true;
    }

    private void performFlashClick()
    {
        // Without a listener the state still advances and the icon still changes.
        if (flashListener == null) {
            return;
        }

        switch (state) {
            case 0:
                flashListener.onOn();
                break;
            case 1:
                flashListener.onAutomatic();
                break;
            case 2:
                flashListener.onOff();
                break;
        }
    }

    interface FlashListener {
        void onOn();
        void onOff();
        void onAutomatic();
    }
}
