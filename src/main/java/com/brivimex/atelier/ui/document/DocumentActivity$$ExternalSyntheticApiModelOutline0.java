/*
 * Declares an empty final class with no fields or methods.
 */
package com.brivimex.atelier.ui.document;

public final class DocumentActivity$$ExternalSyntheticApiModelOutline0 {
}
