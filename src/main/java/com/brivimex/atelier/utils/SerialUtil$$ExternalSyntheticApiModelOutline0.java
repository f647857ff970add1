/*
 * Empty final class in the utils package that declares no members.
 */
package com.brivimex.atelier.utils;

public final class SerialUtil$$ExternalSyntheticApiModelOutline0 {
}
