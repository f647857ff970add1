/*
 * Callback notified on each heartbeat, with a flag saying whether anything was updated.
 */
package com.brivimex.atelier.utils;

public interface HeartBeatCallback {

    void onHeartBeat(boolean updated);

}
