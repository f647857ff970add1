package com.brivimex.atelier.data.model;

/**
 * Text and background colour of one day; either may be null when no colour is set.
 */
public class ColourCombo {

    public Integer foreground;
    public Integer background;

    public ColourCombo(Integer foreground, Integer background) {
        this.foreground = foreground;
        this.background = background;
    }
}
