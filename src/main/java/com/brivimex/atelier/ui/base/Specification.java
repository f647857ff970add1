package com.brivimex.atelier.ui.base;

/**
 * A basic Specification interface.
 */
public interface Specification<T> {

}
