/*
 * Converts whole seconds, minutes, hours or days into milliseconds, the unit Cache adds to the
 * current time. For example, days(1) returns 86,400,000.
 */
package com.brivimex.atelier.data.cache;

public class CachePeriod {
    public static long seconds(long seconds) {
        return 1000 * seconds;
    }

    public static long minutes(long minutes) {
        return 1000 * 60 * minutes;
    }

    public static long hours(long hours) {
        return 1000 * 60 * 60 * hours;
    }

    public static long days(long days) {
        return 1000 * 60 * 60 * 24 * days;
    }
}
