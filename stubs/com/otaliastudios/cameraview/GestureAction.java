// Stand-in for CameraView 1.x (not served; a camera is a device).
package com.otaliastudios.cameraview;

public enum GestureAction {
    NONE, FOCUS, FOCUS_WITH_MARKER, CAPTURE, ZOOM, EXPOSURE_CORRECTION
}
