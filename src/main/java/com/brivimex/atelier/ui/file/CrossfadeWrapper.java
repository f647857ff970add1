package com.brivimex.atelier.ui.file;

import com.mikepenz.crossfader.Crossfader;
import com.mikepenz.materialdrawer.interfaces.ICrossfader;

/**
 * Lets the mini drawer open and close the crossfader on tablets.
 */
public class CrossfadeWrapper implements ICrossfader {

    private Crossfader crossfader;

    public CrossfadeWrapper(Crossfader crossfader) {
        this.crossfader = crossfader;
    }

    @Override
    public void crossfade() {
        crossfader.crossFade();
    }

    @Override
    public boolean isCrossfaded() {
        return crossfader.isCrossFaded();
    }
}
