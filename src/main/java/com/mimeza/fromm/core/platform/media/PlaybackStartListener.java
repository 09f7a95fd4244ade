/*
 * Starts a prepared MediaPlayer at a saved position after reporting its duration to a Kotlin
 * callback.
 */
package com.mimeza.fromm.core.platform.media;

import android.media.MediaPlayer;

public final class PlaybackStartListener implements MediaPlayer.OnPreparedListener {
    /**
     * The player that is seeked and started; onPrepared acts on this one, not on the player it
     * receives as an argument.
     */
    public final MediaPlayer player;
    public final long startPositionMs;
    public final kotlin.jvm.functions.Function1<Long, kotlin.Unit> durationCallback;

    public PlaybackStartListener(kotlin.jvm.functions.Function1<Long, kotlin.Unit> durationCallback, MediaPlayer player, long startPositionMs) {
        super();
        this.durationCallback = durationCallback;
        this.player = player;
        this.startPositionMs = startPositionMs;
    }

    // Reports the duration, then starts playback from the requested position.
    @Override
    public final void onPrepared(MediaPlayer preparedPlayer) {
        durationCallback.invoke(Long.valueOf((long) preparedPlayer.getDuration()));
        // Seeking comes before start so playback begins at the saved position; the long is
        // narrowed to int milliseconds.
        this.player.seekTo((int) this.startPositionMs);
        this.player.start();
    }
}
