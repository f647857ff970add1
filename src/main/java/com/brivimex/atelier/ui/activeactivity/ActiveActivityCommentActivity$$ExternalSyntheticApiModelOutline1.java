/*
 * Another empty final class with no members, so it has no behaviour.
 */
package com.brivimex.atelier.ui.activeactivity;

public final class ActiveActivityCommentActivity$$ExternalSyntheticApiModelOutline1 {
}
