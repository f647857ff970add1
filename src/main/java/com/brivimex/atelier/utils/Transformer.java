/*
 * Single-method interface that maps a value of type T to one of type R.
 */
package com.brivimex.atelier.utils;

public interface Transformer<T, R> {
    R transform(T value);
}
