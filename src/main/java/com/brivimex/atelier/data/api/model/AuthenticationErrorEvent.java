/*
 * Carries no data; its only constructor takes no arguments, so the type alone is the signal.
 */
package com.brivimex.atelier.data.api.model;

public class AuthenticationErrorEvent {

    public AuthenticationErrorEvent() {
    }
}
