/*
 * Registers three activity-result launchers on a weakly held activity, and offers a way to launch
 * the visual media picker and a way to read a picked file's duration. The constructor registers
 * each launcher while the activity is still reachable; a launcher whose activity was already
 * collected stays null and is skipped later. Results go to OngoingRequest objects tagged 0, 1 and
 * 2. The success, cancel and error callbacks start as no-ops for callers to replace, and
 * launchPicker reads state to choose image or video filtering.
 */
package com.mimeza.fromm.core.platform.media;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.lang.ref.WeakReference;

public final class MediaPickerController {
    /**
     * Weak so the controller does not keep the activity alive; each get may return null.
     */
    public final WeakReference activityRef;
    public final ActivityResultLauncher imagePickLauncher;
    public MediaState state;
    public Function1 successCallback;
    public Function2 cancelCallback;
    public Function0 errorCallback;
    public final ActivityResultLauncher videoPickLauncher;
    public final ActivityResultLauncher filePickLauncher;

    public MediaPickerController(WeakReference activityRef) {
        super();
        this.activityRef = activityRef;
        this.state = new MediaState(null, false, false, false, "");
        ComponentActivity activity = (ComponentActivity) activityRef.get();
        // AndroidX requires registerForActivityResult before the activity reaches STARTED, so the
        // controller must be built early in the activity's life.
        this.imagePickLauncher = activity != null ? activity.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new OngoingRequest(this, 0)) : null;
        activity = (ComponentActivity) activityRef.get();
        this.videoPickLauncher = activity != null ? activity.registerForActivityResult(new ActivityResultContracts.GetContent(), new OngoingRequest(this, 1)) : null;
        // No-op defaults let the launch and result paths invoke these before a caller assigns its
        // own.
        this.successCallback = uri -> Unit.INSTANCE;
        this.cancelCallback = (first, second) -> Unit.INSTANCE;
        this.errorCallback = () -> Unit.INSTANCE;
        activity = (ComponentActivity) activityRef.get();
        this.filePickLauncher = activity != null ? activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new OngoingRequest(this, 2)) : null;
    }

    public final void launchPicker() {
        try {
            ActivityResultLauncher imageLauncher = this.imagePickLauncher;
            if (imageLauncher != null) {
                // isImage true picks ImageOnly and false picks VideoOnly; a null launcher means
                // nothing is launched and no callback runs.
                imageLauncher.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(state.isImage
                        ? ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE
                        : ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE));
            }
        } catch (Exception ex) {
            // Any exception from launching is swallowed and reported only through the error
            // callback.
            this.errorCallback.invoke();
        }
    }

    // The duration metadata is given in milliseconds; a missing or unparsable value counts as zero.
    public static int readDurationSeconds(Uri uri, ComponentActivity activity)
      throws IOException {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String raw;
        try {
            mmr.setDataSource(activity, uri);
            raw = mmr.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            // Released in finally so the retriever is freed even when setDataSource or
            // extractMetadata throws; that exception still propagates to the caller.
            mmr.release();
        }
        Long parsed;
        long ms;
        if (raw != null && (parsed = StringsKt.toLongOrNull(raw)) != null) {
            ms = parsed;
        } else {
            ms = 0L;
        }
        // Float division followed by an int cast truncates, so 2500 ms gives 2.5 and returns 2,
        // and 999 ms returns 0.
        return (int)(ms / 1000f);
    }
}
