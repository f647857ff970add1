// Stand-in for CameraView 1.x (not served; a camera is a device).
package com.otaliastudios.cameraview;

import java.io.File;

public abstract class CameraListener {

    public void onPictureTaken(byte[] jpeg) {
    }

    public void onVideoTaken(File video) {
    }
}
