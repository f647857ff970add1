/*
 * Declares an empty class with no fields or methods, so an instance carries nothing beyond its
 * type.
 */
package com.brivimex.atelier.data.api.repository;

public class RepairActivitiesLoaded {
}
