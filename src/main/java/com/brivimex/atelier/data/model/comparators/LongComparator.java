/*
 * Same null ordering as the Integer version, but keys are compared with Long.compareTo.
 */
package com.brivimex.atelier.data.model.comparators;

public abstract class LongComparator<T> extends Comparator<T, Long> {

    public abstract Long getValue(T value);

    @Override
    public int compare(T lhs, T rhs) {
        if(lhs == null && rhs == null) return 0;
        else if(getValue(lhs) == null && getValue(rhs) == null) return 0;
        else if (rhs == null || getValue(rhs) == null) return -1;
        else if (lhs == null || getValue(lhs) == null) return 1;
        // compareTo returns only the sign, so large millisecond gaps are not narrowed to int.
        return getValue(lhs).compareTo(getValue(rhs));
    }

}
