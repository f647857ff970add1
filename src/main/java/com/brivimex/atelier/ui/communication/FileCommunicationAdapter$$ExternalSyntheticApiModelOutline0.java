/*
 * Empty final class with no fields, methods or behavior.
 */
package com.brivimex.atelier.ui.communication;

public final class FileCommunicationAdapter$$ExternalSyntheticApiModelOutline0 {
}
