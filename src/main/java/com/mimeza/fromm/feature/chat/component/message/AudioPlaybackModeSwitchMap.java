/*
 * Builds, once at class load, a lookup array sized to the number of playback modes, which turns a
 * mode ordinal into a branch number.
 */
package com.mimeza.fromm.feature.chat.component.message;

// Maps AudioPlaybackState$Mode ordinals to when-branch indices.
public abstract class AudioPlaybackModeSwitchMap {
    public static final int[] $SwitchMap$com$mimeza$fromm$feature$chat$component$message$AudioPlaybackState$Mode;

    static {
        // Ordinals 1, 2 and 0 get branches 1, 2 and 3, and any other ordinal stays 0. Each store
        // has its own try, so a NoSuchFieldError in one does not skip the rest.
        int[] mapping = new int[AudioPlaybackState$Mode.values().length];
        try {
            AudioPlaybackState$Mode mode = AudioPlaybackState$Mode.IDLE;
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            AudioPlaybackState$Mode mode = AudioPlaybackState$Mode.IDLE;
            mapping[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            AudioPlaybackState$Mode mode = AudioPlaybackState$Mode.IDLE;
            mapping[0] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$mimeza$fromm$feature$chat$component$message$AudioPlaybackState$Mode = mapping;
    }
}
