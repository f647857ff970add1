/*
 * Narrows reversed so that it returns this comparator type, building a comparator that calls the
 * original with its arguments swapped.
 */
package com.brivimex.atelier.data.model.comparators;

public abstract class Comparator<T, S> implements java.util.Comparator<T> {
    @Override
    public Comparator<T, S> reversed() {
        // Reversing also reverses null placement, so entries that subclasses sort last come first.
        Comparator<T,S> original = this;
        return new Comparator<T, S>() {
            @Override
            public int compare(T o1, T o2) {
                return original.compare(o2, o1);
            }
        };
    }
}
