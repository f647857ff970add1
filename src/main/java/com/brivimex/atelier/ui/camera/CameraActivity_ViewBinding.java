/*
 * Links the activity's view fields to the views found by id under a source view. Each lookup fails
 * if a required view is missing or has the wrong type. unbind sets all six fields back to null.
 */
package com.brivimex.atelier.ui.camera;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;
import com.otaliastudios.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
    private CameraActivity target;

    @UiThread
    public CameraActivity_ViewBinding(CameraActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the text it is given, so a missing view can be traced to
        // the field it should fill.
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
        target.flashButton = Utils.findRequiredViewAsType(source, R.id.torchSwitch, "field 'flashButton'", FlashButton.class);
        target.switchCamera = Utils.findRequiredViewAsType(source, R.id.switchCamera, "field 'switchCamera'", ImageView.class);
        target.capture = Utils.findRequiredViewAsType(source, R.id.capture, "field 'capture'", AppCompatImageView.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", ImageView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraActivity target = this.target;
        // The target reference is cleared on the first call, so unbind works only once; a second
        // call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cameraView = null;
        target.flashButton = null;
        target.switchCamera = null;
        target.capture = null;
        target.result = null;
        target.backButton = null;
    }
}
