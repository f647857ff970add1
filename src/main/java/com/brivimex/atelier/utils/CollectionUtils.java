/*
 * Null-tolerant helpers for lists and arrays. size and isEmpty treat null as empty, and hasIndex,
 * indexOf, contains, containsSameValues, toString and the list forms of join build on them, so
 * they accept null input. filter, findFirst, pluck, asArray and mergeValues iterate directly and
 * need non-null collections.
 */
package com.brivimex.atelier.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CollectionUtils {

    public static int size(Collection collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int size(Object[] collection) {
        return collection == null ? 0 : collection.length;
    }

    public static boolean isEmpty(Collection collection) {
        return size(collection) == 0;
    }

    public static boolean isEmpty(Object[] collection) {
        return size(collection) == 0;
    }

    /**
     * True only for 0 <= index < size, so a null collection has no valid index.
     */
    public static boolean hasIndex(Collection collection, int index) {
        return index >= 0 && index < size(collection);
    }

    public static <T> boolean contains(List<T> collection, Predicate<T> predicate) {
        return indexOf(collection, predicate) != -1;
    }

    public static boolean hasIndex(Object[] collection, int index) {
        return index >= 0 && index < size(collection);
    }

    /**
     * Linear scan that returns the first index whose element passes the predicate. An empty or
     * null list, or a null predicate, gives -1.
     */
    public static <T> int indexOf(List<T> collection, Predicate<T> predicate) {
        if (isEmpty(collection) || predicate == null) return -1;
        for (int index = 0; index < collection.size(); index++) {
            if (predicate.test(collection.get(index)))
                return index;
        }
        return -1;
    }

    public static <T> int indexOf(T[] collection, Predicate<T> predicate) {
        if (isEmpty(collection) || predicate == null) return -1;
        for (int index = 0; index < collection.length; index++) {
            if (predicate.test(collection[index]))
                return index;
        }
        return -1;
    }

    public static <T> boolean contains(T[] collection, T value) {
        return indexOf(collection, it -> ObjectUtils.equals(it, value)) != -1;
    }
    /**
     * Keeps array1 in its order, then appends each element of array2 that is not already present
     * by equals; duplicates already inside array1 stay. Example: [1, 2] and [2, 3, 3] give [1, 2,
     * 3]. Passing array1's clone to toArray keeps the runtime element type: the clone is filled
     * when nothing was added, and a larger array of the same type is made otherwise. Both arrays
     * must be non-null.
     */
    public static <T> T[] mergeValues(T[] array1, T[] array2) {
        List<T> list = new ArrayList<>(Arrays.asList(array1));
        for (T elem : array2) {
            if (!list.contains(elem)) {
                list.add(elem);
            }
        }
        return list.toArray(array1.clone());
    }

    /**
     * Checks equal length and that every element of array1 occurs somewhere in array2, not that
     * counts match: [1, 1, 2] and [1, 2, 2] give true. Two null arrays, or a null and an empty
     * one, also give true.
     */
    public static boolean containsSameValues(Integer[] array1, Integer[] array2) {
        if (size(array1) != size(array2)) return false;
        if (array1 == null) return true;

        for (Integer elem : array1) {
            if (!contains(array2, elem)) return false;
        }
        return true;
    }

    public static <T> List<T> filter(List<T> collection, Predicate<T> predicate) {
        List<T> results = new ArrayList<>();
        for (T elem : collection) {
            if (predicate.test(elem)) results.add(elem);
        }
        return results;
    }

    /**
     * Returns null when nothing matches, which cannot be told apart from a matching null element.
     */
    public static <T> T findFirst(List<T> collection, Predicate<T> predicate) {
        return findFirst(collection, predicate, null);
    }

    public static <T> T findFirst(List<T> collection, Predicate<T> predicate, T defaultValue) {
        for (T elem : collection) if (predicate.test(elem)) return elem;
        return defaultValue;
    }

    /**
     * Null elements print as "null"; a null or empty array yields just prefix + postfix.
     */
    public static <T> String toString(T[] collection, String separator, String prefix, String postfix) {
        if (isEmpty(collection)) return prefix + postfix;
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(collection[0] == null ? "null" : collection[0].toString());
        for (int index = 1; index < collection.length; index++) {
            builder.append(separator)
                    .append(collection[index] == null ? "null" : collection[index].toString());
        }
        return builder.append(postfix).toString();
    }

    /**
     * Decides the order only when a null is involved. Example: with a null and b non-null,
     * SORT_NULLS_FIRST gives LESS and SORT_NULLS_LAST gives MORE. NO_NULLS means both are present
     * and the caller must compare them itself.
     */
    public static CompareNullResult compareNulls(Object a, Object b, CompareNullDirection nullDirection) {
        if (a == null && b == null) return CompareNullResult.EQUAL;
        if (a == null) return nullDirection == CompareNullDirection.SORT_NULLS_FIRST ? CompareNullResult.LESS : CompareNullResult.MORE;
        if (b == null) return nullDirection == CompareNullDirection.SORT_NULLS_FIRST ? CompareNullResult.MORE : CompareNullResult.LESS;
        return CompareNullResult.NO_NULLS;
    }

    public static <T, R> List<R> pluck(List<T> array, Transformer<T, R> transformer) {
        List<R> results = new ArrayList<>();
        for (T elem : array) results.add(transformer.transform(elem));
        return results;
    }

    /**
     * Fills the array in the set's iteration order, so the element order depends on the set
     * implementation.
     */
    public static Integer[] asArray(Set<Integer> set) {
        Integer[] result = new Integer[set.size()];
        int index = 0;
        Iterator<Integer> it = set.iterator();
        while (it.hasNext()) {
            result[index] = it.next();
            index++;
        }
        return result;
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        // Copies into an ArrayList so the result can grow, unlike the fixed-size view that
        // Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(elements));
    }

    /**
     * Join a list into a string
     */
    public static String join(List<String> collection, String separator) {
        // A null or empty list gives ""; a single element is returned without any separator.
        if (isEmpty(collection)) return "";
        final StringBuilder builder = new StringBuilder(collection.get(0));
        if (collection.size() == 1) return builder.toString();
        for (int index = 1; index < collection.size(); index++) {
            builder.append(separator).append(collection.get(index));
        }
        return builder.toString();
    }

    /**
     * The separator comes first here, unlike the list overload.
     */
    public static String join(String separator, String... args) {
        return join(Arrays.asList(args), separator);
    }

    public static String join(List<String> collection, String separator, String prefix, String postfix) {
        // An empty list still yields prefix + postfix.
        return prefix + join(collection, separator) + postfix;
    }

}
