// Stand-in for CameraView 1.x (not served; a camera is a device).
package com.otaliastudios.cameraview;

public enum Gesture {
    PINCH, TAP, LONG_TAP, SCROLL_HORIZONTAL, SCROLL_VERTICAL
}
