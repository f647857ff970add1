// Stand-in for CameraView 1.x (not served; a camera is a device).
package com.otaliastudios.cameraview;

public enum Flash {
    OFF, ON, AUTO, TORCH
}
