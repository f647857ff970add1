/*
 * Picks the foreground and background colours for a date's weekday from colourCombos, indexed 0
 * (Sunday) to 6, so the array needs seven entries. A null date or a null colour falls back to the
 * black foreground or the transparent background.
 */
package com.brivimex.atelier.utils;

import android.graphics.Color;

import com.brivimex.atelier.data.model.ColourCombo;

import java.util.Date;

public class DayColourUtils {

    private static int transparent = Color.parseColor("#00000000");
    private static int black = Color.parseColor("#8a000000");

    public static ColourCombo getColourCombo(Date date, ColourCombo[] colourCombos) {
        Integer day = DateUtils.getDayInWeek(date);
        return new ColourCombo(
                (day != null && colourCombos[day].foreground != null) ? colourCombos[day].foreground : black,
                (day != null && colourCombos[day].background != null) ? colourCombos[day].background : transparent
        );
    }
}
