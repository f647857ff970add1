/*
 * Declares a class with no fields, so its type is its only information.
 */
package com.brivimex.atelier.data.api.model;

public class TaskTypesLoaded {
}
