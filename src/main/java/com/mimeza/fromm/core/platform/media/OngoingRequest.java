package com.mimeza.fromm.core.platform.media;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * The result callback of the controller's launchers: kind 0 the visual media picker, 1 the video
 * picker (a picked uri, null when the user backs out), 2 the permission request (all granted opens
 * the picker, any denial reports an error).
 */
final class OngoingRequest implements ActivityResultCallback {
    private final MediaPickerController controller;
    private final int kind;

    OngoingRequest(MediaPickerController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind == 2) {
            if (((Map<?, ?>) result).containsValue(Boolean.FALSE)) {
                controller.errorCallback.invoke();
            } else {
                controller.launchPicker();
            }
        } else if (result != null) {
            controller.successCallback.invoke((Uri) result);
        }
    }
}
