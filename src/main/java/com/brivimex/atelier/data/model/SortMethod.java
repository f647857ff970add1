/*
 * Pairs a sort key name, a string resource id used as its label, and a raw Comparator. Four shared
 * instances cover file id and delivery date, each ascending and descending. The descending
 * variants use reversed() on the same comparator classes.
 */
package com.brivimex.atelier.data.model;

import com.brivimex.atelier.data.model.comparators.FileDeliveryDateComparator;
import com.brivimex.atelier.data.model.comparators.FileIdComparator;
import com.brivimex.workshop.R;

import java.util.Comparator;

public class SortMethod {

    private static final SortMethod FILE_ID_ASC = new SortMethod("FILE_ID_ASC", R.string.sort_method_file_default_asc, new FileIdComparator());
    private static final SortMethod FILE_ID_DESC = new SortMethod("FILE_ID_DESC", R.string.sort_method_file_default_desc, new FileIdComparator().reversed());

    private static final SortMethod FILE_DELIVERY_DATE_ASC = new SortMethod("FILE_DELIVERY_DATE_ASC", R.string.sort_method_file_delivery_date_asc, new FileDeliveryDateComparator());
    private static final SortMethod FILE_DELIVERY_DATE_DESC = new SortMethod("FILE_DELIVERY_DATE_DESC", R.string.sort_method_file_delivery_date_desc, new FileDeliveryDateComparator().reversed());

    private String name;
    private int label;
    private Comparator comparator;

    public SortMethod(String name, int label, Comparator comparator) {
        this.name = name;
        this.label = label;
        this.comparator = comparator;
    }

    @Override
    public String toString() {
        // The key name, for example "FILE_DELIVERY_DATE_DESC", is what toString exposes.
        return this.name;
    }

    public int getLabel() {
        return this.label;
    }

    public Comparator getComparator() {
        // A raw Comparator, so callers get no type check on the element type.
        return comparator;
    }

    public static SortMethod[] getFileSortMethods() {
        // Builds a new array on each call, but always holds the same four instances in this order:
        // id ascending, id descending, delivery date ascending, delivery date descending.
        return new SortMethod[]{FILE_ID_ASC, FILE_ID_DESC, FILE_DELIVERY_DATE_ASC, FILE_DELIVERY_DATE_DESC};
    }
}
