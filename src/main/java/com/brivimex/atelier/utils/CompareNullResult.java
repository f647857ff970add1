/*
 * Outcome of compareNulls as a comparator-style int; NO_NULLS (2) means neither value was null.
 */
package com.brivimex.atelier.utils;

public enum CompareNullResult {
    EQUAL(0),
    LESS(-1),
    MORE(1),
    NO_NULLS(2);

    private int compareResult;

    CompareNullResult(int compareResult) {
        this.compareResult = compareResult;
    }

    public int getCompareResult() {
        return compareResult;
    }
}
