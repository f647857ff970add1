/*
 * Holds per-day colour entries from a response and turns them into two parallel seven-slot arrays,
 * with Sunday first. asArray gives each day's colour hex, and getContrastColours picks a text
 * colour for each slot. getContrastColours calls asArray when it is given null.
 */
package com.brivimex.atelier.data.api.model;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.data.model.DayColour;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

public class DayColorOverview {

    public static class ApiFields {
        public static final String DAY_COLOURS = "DayColor";
    }

    /**
     * The index order fixes the layout of the array: slot 0 is Sunday and slot 6 is Saturday,
     * matched against each entry's day by exact, case-sensitive equals.
     */
    private static final String[] DAYS = new String[]
            {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    private String status;
    private String code;

    @SerializedName(ApiFields.DAY_COLOURS)
    private List<DayColour> dayColours = new ArrayList<>();

    public DayColorOverview() {
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public List<DayColour> getDayColours() {
        return dayColours;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDayColours(List<DayColour> dayColours) {
        this.dayColours = dayColours;
    }

    /**
     * Each slot takes the colour of the entry that CollectionUtils.findFirst returns for that
     * slot's day name. The selector turns a null result into a null slot.
     */
    public String[] asArray() {
        final String[] array = new String[7];

        final Transformer<DayColour, String> colorSelector = input -> input == null ? null : input.colour;

        for (int x = 0; x < 7; x++) {
            final int index = x;

            array[x] = colorSelector.transform(
                    CollectionUtils.findFirst(dayColours, input -> DAYS[index].equals(input.day)));
        }

        return array;
    }

    /**
     * The hex values carry no '#', which is added before parsing. Each slot gets whichever of
     * opaque white or translucent black (8a000000) has the higher contrast against it, and a tie
     * goes to black. For example, 000000 gives ffffff, because translucent black over black is
     * still black. A null slot, or one whose parsing or contrast call throws
     * IllegalArgumentException, gets 8a000000.
     */
    public String[] getContrastColours(String[] dayColours) {
        if (dayColours == null)
            dayColours = asArray();

        final String[] out = new String[dayColours.length];

        final int whiteColour = Color.parseColor("#ffffff");
        final int blackColour = Color.parseColor("#8a000000");

        for (int x = 0; x < out.length; x++) {
            if (dayColours[x] == null) {
                out[x] = "8a000000";
                continue;
            }

            try {
                final int colour = Color.parseColor("#" + dayColours[x]);

                out[x] = ColorUtils.calculateContrast(whiteColour, colour)
                        > ColorUtils.calculateContrast(blackColour, colour) ? "ffffff" : "8a000000";
            } catch (final IllegalArgumentException e) {
                out[x] = "8a000000";
            }
        }

        return out;
    }

    @Override
    public String toString() {
        return "DayColorOverview{" +
                "status='" + status + '\'' +
                ", code='" + code + '\'' +
                ", dayColours=" + dayColours +
                '}';
    }
}
