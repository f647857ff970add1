/*
 * Single-method test that accepts or rejects a value of type T.
 */
package com.brivimex.atelier.utils;

public interface Predicate<T> {

    boolean test(T value);

}
