package com.brivimex.atelier.data.api;

/**
 * Declares no requests; Retrofit can still create a proxy for it.
 */
public interface RepairTaskInterface {

}
