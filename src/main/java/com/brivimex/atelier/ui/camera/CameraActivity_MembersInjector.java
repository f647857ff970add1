/*
 * Sets each of the activity's three injected fields by direct assignment, with one static method
 * per field. The fields have package access, so methods in this package can assign them.
 */
package com.brivimex.atelier.ui.camera;

import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferencesUtil;

public final class CameraActivity_MembersInjector {
    public CameraActivity_MembersInjector() {
    }

    public static void injectFileUtil(CameraActivity instance, FileUtil fileUtil) {
        instance.fileUtil = fileUtil;
    }

    public static void injectCameraPresenter(CameraActivity instance, CameraPresenter cameraPresenter) {
        instance.cameraPresenter = cameraPresenter;
    }

    public static void injectPreferencesUtil(CameraActivity instance, PreferencesUtil preferencesUtil) {
        instance.preferencesUtil = preferencesUtil;
    }
}
