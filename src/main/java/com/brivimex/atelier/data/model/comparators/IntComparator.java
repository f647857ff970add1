/*
 * Compares objects by an Integer key taken from getValue, sorting items with null keys after all
 * others.
 */
package com.brivimex.atelier.data.model.comparators;

public abstract class IntComparator<T> extends Comparator<T, Integer> {

    public abstract Integer getValue(T value);

    @Override
    public int compare(T lhs, T rhs) {
        // getValue may be called with null, so subclasses must handle a null argument.
        if(lhs == null && rhs == null) return 0;
        else if(getValue(lhs) == null && getValue(rhs) == null) return 0;
        else if (rhs == null || getValue(rhs) == null) return -1;
        else if (lhs == null || getValue(lhs) == null) return 1;
        // Keys 5 and 3 give 2, so 3 comes first.
        return getValue(lhs) - getValue(rhs);
    }
}
