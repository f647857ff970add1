/*
 * Tells compareNulls whether null values sort before or after non-null ones.
 */
package com.brivimex.atelier.utils;

public enum CompareNullDirection {
    SORT_NULLS_FIRST,
    SORT_NULLS_LAST
}
