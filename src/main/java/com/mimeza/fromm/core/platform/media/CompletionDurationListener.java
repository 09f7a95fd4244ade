/*
 * Reports a finished MediaPlayer's total length to a Kotlin callback when playback completes,
 * widening the player's int millisecond duration to a Long.
 */
package com.mimeza.fromm.core.platform.media;

import android.media.MediaPlayer;

public final class CompletionDurationListener implements MediaPlayer.OnCompletionListener {
    public final kotlin.jvm.functions.Function1<Long, kotlin.Unit> durationCallback;

    public CompletionDurationListener(kotlin.jvm.functions.Function1<Long, kotlin.Unit> durationCallback) {
        super();
        this.durationCallback = durationCallback;
    }

    @Override
    public final void onCompletion(MediaPlayer completedPlayer) {
        // Reads the player handed in rather than a stored one, so one listener can serve several
        // players.
        durationCallback.invoke(Long.valueOf((long) completedPlayer.getDuration()));
    }
}
