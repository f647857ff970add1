package com.brivimex.atelier.data.api.model;

/**
 * permanent is true when the device is permanently disabled, false when it only lacks a valid
 * license.
 */
public class DeviceInActiveErrorEvent {

    private boolean permanent;

    public DeviceInActiveErrorEvent(boolean permanent) {
        this.permanent = permanent;
    }

    public boolean isPermanent() {
        return permanent;
    }
}
