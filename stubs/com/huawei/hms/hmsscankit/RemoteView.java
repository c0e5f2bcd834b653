// Stand-in for the Huawei HMS Scan Kit camera scanning view (not served). The Scan Kit camera pipeline cannot be had
// here, so this is a plain view that takes the scanner's options, lifecycle calls and callbacks but never produces a
// camera result; pictures are decoded through ScanUtil instead. The flashlight goes through Android's torch API.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {

    private static final String TAG = "RemoteView";

    private final Rect boundingBox;
    private final boolean continuouslyScan;
    private final int format;
    private OnResultCallback resultCallback;
    private OnErrorCallback errorCallback;
    private boolean lightOn;

    private RemoteView(Context context, Rect boundingBox, boolean continuouslyScan, int format) {
        super(context);
        this.boundingBox = boundingBox;
        this.continuouslyScan = continuouslyScan;
        this.format = format;
    }

    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate box=" + boundingBox + " format=" + format + " continuous=" + continuouslyScan);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (lightOn) {
            switchLight();
        }
        resultCallback = null;
        errorCallback = null;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    public void setOnErrorCallback(OnErrorCallback callback) {
        errorCallback = callback;
    }

    /** Turns the flashlight on when it is off and off when it is on. */
    public void switchLight() {
        lightOn = !lightOn;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    manager.setTorchMode(id, lightOn);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "switchLight", e);
        }
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public static class Builder {
        private Activity activity;
        private Rect boundingBox;
        private boolean continuouslyScan = true;
        private int format;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            boundingBox = rect;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            this.format = format;
            for (int f : moreFormats) {
                this.format |= f;
            }
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity, boundingBox, continuouslyScan, format);
        }
    }
}
