/*
 * Holds the arguments of one AudioSliderComponents.AudioInfo call and replays that call when
 * invoked with a composer. The captured values are a title, a subtitle, a long value, a path, a
 * date and two single-argument callbacks, passed in that order.
 */
package com.mimeza.fromm.feature.mediabox.component;

import Wc.r_2;

import androidx.compose.runtime.j;

import java.util.Date;

import kd.k_2;
import kd.n_2;

public final class TrackItemComposable implements n_2
{
    public final String title;
    public final String subtitle;
    public final long fileSizeMs;
    public final String path;
    public final Date publishDate;
    public final k_2 callbackFn;
    public final k_2 errorCallback;

    public TrackItemComposable(String title, String subtitle, long fileSizeMs, String path, Date publishDate, k_2 callbackFn, k_2 errorCallback, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.fileSizeMs = fileSizeMs;
        this.path = path;
        this.publishDate = publishDate;
        this.callbackFn = callbackFn;
        this.errorCallback = errorCallback;
    }

    @Override
    public final Object invoke(Object innerScope, Object flags)
    {
        // The integer argument is only cast and null-checked, so a wrong type or null throws.
        j composer = (j) innerScope;
        ((Integer) flags).getClass();
        // The value sent on is the constant 1 (1 | 1), passed through b_2.D before AudioInfo.
        int changedFlags = 1 | 1;
        int adjustedFlags = androidx.compose.runtime.b_2.D(changedFlags);

        AudioSliderComponents.AudioInfo(
            this.title,
            this.subtitle,
            this.fileSizeMs,
            this.path,
            this.publishDate,
            this.callbackFn,
            this.errorCallback,
            composer,
            adjustedFlags
        );
        return r_2.a;
    }
}
