/*
 * An empty class with no fields or methods, so only its type carries meaning.
 */
package com.brivimex.atelier.data.api.model;

public class ActiveFilesRequestFinished {
}
