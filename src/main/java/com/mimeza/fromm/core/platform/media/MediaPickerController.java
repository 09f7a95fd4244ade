package com.mimeza.fromm.core.platform.media;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.fragment.app.X_2;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Holds the picker launchers and the callbacks they report to. The activity is weakly referenced,
 * so a launcher stays null if the activity was already gone at construction.
 */
public final class MediaPickerController {
    public final WeakReference activityRef;
    public final e.c_2 imagePickLauncher;
    public MediaState state;
    public kd.k_2 successCallback;
    public kd.n_2 cancelCallback;
    public kd.a_2 errorCallback;
    public final e.c_2 videoPickLauncher;
    public final e.c_2 filePickLauncher;

    public MediaPickerController(WeakReference activityRef) {
        super();
        this.activityRef = activityRef;
        this.state = new MediaState(null, false, false, false, "");
        androidx.activity.n_2 activity = (h.h_2) activityRef.get();
        // Registration happens in the constructor because AndroidX requires result launchers to be
        // registered before the activity is started.
        this.imagePickLauncher = activity != null ? activity.registerForActivityResult(new X_2(3), new OngoingRequest(this, 0)) : null;
        activity = (h.h_2) activityRef.get();
        this.videoPickLauncher = activity != null ? activity.registerForActivityResult(new X_2(1), new OngoingRequest(this, 1)) : null;
        this.successCallback = new androidx.navigation.compose.s_2(21);
        this.cancelCallback = new X7.g_2(7);
        this.errorCallback = new U0.a_2(20);
        activity = (h.h_2) activityRef.get();
        this.filePickLauncher = activity != null ? activity.registerForActivityResult(new X_2(4), new OngoingRequest(this, 2)) : null;
    }

    public final void launchPicker() {
        try {
            e.c_2 imageLauncher = this.imagePickLauncher;
            if (imageLauncher != null) {
                // Only the image launcher is launched here; state.isImage selects which request it
                // receives.
                imageLauncher.a(M.c_2.h(state.isImage ? f.e_2.a : f.d_2.a));
            }
        } catch (Exception ex) {
            this.errorCallback.invoke();
        }
    }

    // The duration metadata is given in milliseconds; a missing or unparsable value counts as zero.
    public static int readDurationSeconds(Uri uri, h.h_2 activity)
      throws IOException {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(activity, uri);
        String raw = mmr.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION);
        mmr.release();
        Long parsed;
        long ms;
        if (raw != null && (parsed = ae.r_2.v0(raw)) != null) {
            ms = parsed;
        } else {
            ms = 0L;
        }
        // Whole seconds, truncated toward zero: 90500 ms gives 90.
        return (int)(ms / 1000f);
    }
}
