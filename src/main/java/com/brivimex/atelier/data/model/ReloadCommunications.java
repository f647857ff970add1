package com.brivimex.atelier.data.model;

/**
 * Event that asks for the shown list of communications to be reloaded.
 */
public class ReloadCommunications {
}
