/*
 * Holds the audio id, position, playback mode, duration, total length and three callbacks captured
 * at construction. Each invoke passes them, together with the composer it receives, to
 * MessageComposablesKt.AudioPlaybackBlock and then returns Wc.r_2.a.
 */
package com.mimeza.fromm.feature.chat.component.message;

public final class AudioPlaybackBlock implements kd.n_2 {
    public final long $audioId;
    public final long $durationMs;
    public final kd.a_2 $onPlayPause;
    public final kd.a_2 $onSeek;
    public final kd.a_2 $onStop;
    public final AudioPlaybackState$Mode $playbackMode;
    public final long $positionMs;
    public final long $totalMs;

    public AudioPlaybackBlock(long audioId, long positionMs, AudioPlaybackState$Mode playbackMode, long durationMs, long totalMs, kd.a_2 onPlayPause, kd.a_2 onSeek, kd.a_2 onStop, int flags) {
        this.$audioId = audioId;
        this.$positionMs = positionMs;
        this.$playbackMode = playbackMode;
        this.$durationMs = durationMs;
        this.$totalMs = totalMs;
        this.$onPlayPause = onPlayPause;
        this.$onSeek = onSeek;
        this.$onStop = onStop;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg is only cast to Integer, which throws if it is null or of another type. The
        // flags passed on are always the result of b_2.D(1), whatever value the caller sent.
        int updatedChanged = androidx.compose.runtime.b_2.D(1);
        MessageComposablesKt.AudioPlaybackBlock(this.$audioId, this.$positionMs, this.$playbackMode, this.$durationMs, this.$totalMs, this.$onPlayPause, this.$onSeek, this.$onStop, composer, updatedChanged);
        return Wc.r_2.a;
    }
}
