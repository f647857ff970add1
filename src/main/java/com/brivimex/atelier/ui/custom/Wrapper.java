package com.brivimex.atelier.ui.custom;

/**
 * Hands a wrapped value to code that does not need to know its type.
 */
public interface Wrapper<T> {
    T getWrapObject();
}
