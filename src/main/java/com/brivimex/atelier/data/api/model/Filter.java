/*
 * Builds the JSON text of a server query by string concatenation. FilterBuilder collects search
 * terms, templated conditions and expand class names, and build hands its lists to a Filter whose
 * filter method joins them into one string. Each condition is a format template with one, two or
 * three slots, kept in four parallel lists so that index i in each list belongs to the same
 * condition. A limit of 250 is added unless a limit, paging or document entry is present, and a
 * trailing document entry changes how the string ends.
 */
package com.brivimex.atelier.data.api.model;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<String> filterField;
    private final List<String> filterField2;
    private final List<String> filterValue;
    private final List<String> extendedFilter;
    private final List<String> expandClasses;
    private final List<String> searchItem;
    /**
     * filter() matches these three by exact equality. Any of them suppresses the default limit.
     * FILTER_DOCUMENT closes the filter object at its start and the whole query at its end, so it
     * only works as the last condition.
     */
    public static final String PAGING = "\"Limit\":[%s]";
    public static final String LIMIT = "\"Limit\":\"%s\"";
    public static final String FILTER_DOCUMENT = "},\"generate_pdf\":\"%s\"}";

    private static final String EXPAND_START = "\"expand\":[";
    private static final String EXPAND_SEPARATOR = ",";
    private static final String EXPAND_END = "]";
    private static final String FILTER_START = "\"filter\":{";
    private static final String FILTER_END = "}";
    private static final String FILTER_SEPERATOR = ",";
    private static final String SEARCH_START = "\"search\":";
    private static final String SEARCH_SEPARATOR = ",";


    /**
     * In these templates the key comes first, then an optional nested key, then the value.
     * EQUAL_BOOL_OR_NUMBER and IN insert the value unquoted, so IN expects a ready JSON array such
     * as [1,2]. EQUAL_NEST_OPEN with A, B, x and then EQUAL_NEST_CLOSE with C, y share one object:
     * "A":{"B":"x","C":"y"}.
     */
    public static final String EQUAL_BOOL_OR_NUMBER = "\"%s\":%s";
    public static final String EQUAL = "\"%s\":\"%s\"";
    public static final String EQUAL_NEST_OPEN = "\"%s\":{\"%s\":\"%s\"";
    public static final String EQUAL_NEST_CLOSE = "\"%s\":\"%s\"}";
    public static final String EQUAL_NEST = "\"%s\":{\"%s\":\"%s\"}";
    public static final String EQUAL_BOOL_NEST = "\"%s\":{\"exists\":%s}";
    public static final String GREATER_THAN = "\"%s\":{\"greater_than\":\"%s\"}";
    public static final String GREATER_THAN_COM = "\"%s\":{\"greater_than\":\"%s\"";
    public static final String LESS_THAN = "\"%s\":{\"less_than\":\"%s\"}";
    public static final String LESS_THAN_COM = "\"less_than\":\"%s\"}";
    public static final String IS_NULL = "\"%s\":{\"is_null\":%s}";
    public static final String IS_NULL_NEST = "\"%s\":{\"%s\":{\"is_null\":%s}}";
    public static final String IN = "\"%s\":{\"in\":%s}";
    public static final String CONTAINS = "\"%s\":{\"contains\":\"%s\"}";
    public static final String STARTS_WITH = "\"%s\":{\"starts_with\":\"%s\"}";

    public static final String ORDER_BY_ASC = "\"OrderBy\":\"%s ASC\"";
    public static final String ORDER_BY_DES = "\"OrderBy\":\"%s DESC\"";

    // Marker for entries that have no (second) field name
    private static final String NO_FIELD = "AdSa123Dsg@'\"*/4Efd65Sae&é@";

    /**
     * Keeps the builder's lists without copying them, so conditions added to the builder after
     * build also show up in this filter.
     */
    private Filter(List<String> filterField, List<String> filterField2, List<String> filterValue, List<String> extendedFilter, List<String> expandClasses, List<String> searchItem) {
        this.filterField = filterField;
        this.filterField2 = filterField2;
        this.filterValue = filterValue;
        this.extendedFilter = extendedFilter;
        this.expandClasses = expandClasses;
        this.searchItem = searchItem;
    }

    /**
     * Example: extendFilter(EQUAL, "Status", "Open") alone gives
     * {"filter":{"Status":"Open","Limit":"250"}}. Search terms come first inside the filter
     * object and are escaped. Other values are inserted as is, so they must not contain quotes or
     * backslashes unless the caller escapes them.
     */
    public String filter() {
        boolean firstItem = true;
        String filter = "{";
        // Search terms open the filter object. Each one is escaped and quoted, with a comma
        // between terms, and a comma after the last term only when conditions follow.
        if (!searchItem.isEmpty()) {
            filter += FILTER_START;
            filter += SEARCH_START;

            for (int i = 0; i < searchItem.size(); i++) {
                if (firstItem) {
                    firstItem = false;
                } else {
                    filter += SEARCH_SEPARATOR;
                }
                filter += "\"" + escape(searchItem.get(i)) + "\"";
            }

            if (!extendedFilter.isEmpty()) {
                filter += FILTER_SEPERATOR;
                firstItem = true;
            }
        } else {
            filter += FILTER_START;
        }

        // Picks the format arguments from the NO_FIELD markers: a value-only entry gets just the
        // value, a nested entry gets both fields and the value, and any other entry gets one field
        // and the value.
        for (int i = 0; i < extendedFilter.size(); i++) {
            if (filterField.get(i).equals(NO_FIELD)) {
                filter += String.format(extendedFilter.get(i), filterValue.get(i));
            } else if (!filterField2.get(i).equals(NO_FIELD)) {
                filter += String.format(extendedFilter.get(i), filterField.get(i), filterField2.get(i), filterValue.get(i));
            } else {
                filter += String.format(extendedFilter.get(i), filterField.get(i), filterValue.get(i));
            }

            // No comma goes before a FILTER_DOCUMENT entry, because that template begins by
            // closing the filter object.
            if (i != extendedFilter.size() - 1 && !extendedFilter.get(i + 1).equals(FILTER_DOCUMENT)) {
                filter += FILTER_SEPERATOR;
            }
        }

        // With no search terms and no conditions, this adds "Limit":"250" without a leading comma,
        // which gives {"filter":{"Limit":"250"}}.
        if (!(contains(extendedFilter, LIMIT) || contains(extendedFilter, FILTER_DOCUMENT) || contains(extendedFilter, PAGING))) {
            filter += String.format(extendedFilter.size() > 0 || !searchItem.isEmpty() ? FILTER_SEPERATOR + LIMIT : LIMIT, "250");
        }

        // A trailing FILTER_DOCUMENT entry has already closed both objects, so the method returns
        // here and expand classes are left out. Otherwise the filter object is closed and expand
        // may follow it.
        if (extendedFilter.size() == 0 || !extendedFilter.get(extendedFilter.size() - 1).equals(FILTER_DOCUMENT)) {

            filter += FILTER_END;
        } else {
            return filter;
        }
        firstItem = true;
        // Expand names are quoted but not escaped. For example, expandClass("Task") appends
        // ,"expand":["Task"] after the filter object.
        if (!expandClasses.isEmpty()) {
            filter += FILTER_SEPERATOR;
            filter += EXPAND_START;
            for (int i = 0; i < expandClasses.size(); i++) {
                if (firstItem) {
                    firstItem = false;
                } else {
                    filter += EXPAND_SEPARATOR;
                }
                filter += "\"" + expandClasses.get(i) + "\"";
            }

            filter += EXPAND_END;
        }

        filter += FILTER_END;
        return filter;
    }

    /**
     * Escapes backslashes and quotes, so the text can stand inside a JSON string.
     */
    public static String escape(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Uses exact string equality, so only the template constants themselves are found.
     */
    private boolean contains(List<String> searchItem, String searchedItem) {
        for (String item : searchItem) {
            if (item.equals(searchedItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps entries in call order, which is also their order in the output. Each extendFilter
     * variant appends to all four condition lists at once and fills absent field slots with
     * NO_FIELD, so the lists stay the same length.
     */
    public static class FilterBuilder {

        /**
         * Each StringDef group pairs its templates with the overload whose argument count fits
         * their slots. With CLASS retention these groups only guide lint and do not reject other
         * strings at run time.
         */
        @Retention(RetentionPolicy.CLASS)
        @StringDef({EQUAL_BOOL_OR_NUMBER, EQUAL, GREATER_THAN, LESS_THAN, IS_NULL, IN, EQUAL_BOOL_NEST, EQUAL_NEST_CLOSE, CONTAINS, STARTS_WITH})
        private @interface ExtendedFilter {
        }

        @Retention(RetentionPolicy.CLASS)
        @StringDef({EQUAL_NEST, EQUAL_NEST_OPEN})
        private @interface ExtendedFilterNest {
        }

        @Retention(RetentionPolicy.CLASS)
        @StringDef({PAGING, LIMIT})
        private @interface ExtendedFilterOnlyValue {
        }

        private List<String> filterField;
        private List<String> filterField2;
        private List<String> filterValue;
        private List<String> extendedFilter;
        private List<String> expandClasses;
        private List<String> searchItem;

        public FilterBuilder() {
            this.filterField = new ArrayList<>();
            this.filterField2 = new ArrayList<>();
            this.filterValue = new ArrayList<>();
            this.extendedFilter = new ArrayList<>();
            this.expandClasses = new ArrayList<>();
            this.searchItem = new ArrayList<>();
        }

        public FilterBuilder searchItem(String searchItem) {
            this.searchItem.add(searchItem);
            return this;
        }

        public FilterBuilder extendFilter(@ExtendedFilter String extendedFilter, String filterField, String filterValue) {
            this.extendedFilter.add(extendedFilter);
            this.filterField.add(filterField);
            this.filterField2.add(NO_FIELD);
            this.filterValue.add(filterValue);
            return this;
        }

        public FilterBuilder extendFilter(@ExtendedFilterNest String extendedFilter, String filterField, String filterField2, String filterValue) {
            this.extendedFilter.add(extendedFilter);
            this.filterField.add(filterField);
            this.filterField2.add(filterField2);
            this.filterValue.add(filterValue);
            return this;
        }

        public FilterBuilder extendFilter(@ExtendedFilterOnlyValue String extendedFilter, String filterValue) {
            this.extendedFilter.add(extendedFilter);
            this.filterField.add(NO_FIELD);
            this.filterField2.add(NO_FIELD);
            this.filterValue.add(filterValue);
            return this;
        }

        /**
         * When condition is false nothing is added, so the default limit can still apply.
         */
        public FilterBuilder conditionallyExtendFilter(boolean condition, @ExtendedFilterOnlyValue String extendedFilter, String filterValue) {
            if (!condition) {
                return this;
            }
            this.extendedFilter.add(extendedFilter);
            this.filterField.add(NO_FIELD);
            this.filterField2.add(NO_FIELD);
            this.filterValue.add(filterValue);
            return this;
        }

        /**
         * The PAGING value is the page number and then limit times page. For example, addPaging(2,
         * 50) gives "Limit":[2,100].
         */
        public FilterBuilder addPaging(int page, int limit) {
            String filterValue = page + FILTER_SEPERATOR + (limit * page);
            return extendFilter(PAGING, filterValue);
        }

        public FilterBuilder expandClass(String expandClass) {
            this.expandClasses.add(expandClass);
            return this;
        }

        public Filter build() {
            return new Filter(filterField, filterField2, filterValue, extendedFilter, expandClasses, searchItem);
        }
    }
}
