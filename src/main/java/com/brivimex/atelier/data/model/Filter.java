/*
 * Pairs an int name and a list of value strings with a FilterFunction predicate. filter keeps the
 * items the predicate accepts for a query. toString renders the name and values, optionally
 * bracketing one value.
 */
package com.brivimex.atelier.data.model;

import com.brivimex.atelier.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Filter<T> {

    private int name;
    private String[] values;
    private FilterFunction<T> filter;

    public Filter(int name, String[] values, FilterFunction<T> filter) {
        this.name = name;
        this.values = values;
        this.filter = filter;
    }

    public int getName() {
        return name;
    }

    public String[] getValues() {
        return values;
    }

    /**
     * A null list gives an empty list. Otherwise a new list is built in input order, and the input
     * list is not modified.
     */
    public List<T> filter(String query, List<T> items) {
        if (items == null) {
            return new ArrayList<>();
        }

        List<T> results = new ArrayList<>();
        for (T item : items) {
            if (filter.filter(query, item)) {
                results.add(item);
            }
        }
        return results;
    }

    public String toString() {
        return toString(-1);
    }

    /**
     * A null values array gives just "name: ". Otherwise the value at highlightedIndex is wrapped
     * in brackets before joining with ", ". The -1 passed by toString() matches no index, so no
     * value is bracketed.
     */
    public String toString(int highlightedIndex) {
        String value = name + ": ";
        if (values == null) {
            return value;
        }

        String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            strings[i] = i == highlightedIndex ? "[" + values[i] + "]" : values[i];
        }

        return value + TextUtils.join(", ", strings);
    }

    public interface FilterFunction<T> {
        boolean filter(String query, T object);
    }
}
