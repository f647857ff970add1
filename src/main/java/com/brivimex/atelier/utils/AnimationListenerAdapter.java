package com.brivimex.atelier.utils;

import android.view.animation.Animation;

/**
 * Empty AnimationListener, so a subclass overrides only the callbacks it needs.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
