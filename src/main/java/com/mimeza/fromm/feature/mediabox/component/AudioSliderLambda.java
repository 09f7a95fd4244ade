/*
 * Holds the arguments of one AudioSliderComponents.PlayerControls call and replays that call when
 * invoked with a composer and an integer. The playing state, position, three callbacks and
 * modifier are passed on in their stored order.
 */
package com.mimeza.fromm.feature.mediabox.component;

import Wc.r_2;

import androidx.compose.runtime.j;
import androidx.compose.ui.s_2;

import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderState$PlayingState;

import kd.n_2;

public final class AudioSliderLambda implements n_2
{
    public final AudioSliderState$PlayingState playingState;
    public final long position;
    public final kd.a_2 seekCb;
    public final kd.a_2 playCb;
    public final kd.a_2 pauseCb;
    public final s_2 modifier;
    public final int changed;

    public AudioSliderLambda(AudioSliderState$PlayingState playingState, long position, kd.a_2 seekCb, kd.a_2 playCb, kd.a_2 pauseCb, s_2 modifier, int flags) {
        this.playingState = playingState;
        this.position = position;
        this.seekCb = seekCb;
        this.playCb = playCb;
        this.pauseCb = pauseCb;
        this.modifier = modifier;
        this.changed = flags;
    }

    @Override
    public final Object invoke(Object current, Object parameter2)
    {
        // The second argument is only cast to Integer and checked for null. Another type throws
        // ClassCastException, and null throws NullPointerException.
        j composer = (j) current;
        ((Integer) parameter2).getClass();
        // Sets bit 0 of the stored changed value (for example 4 becomes 5) before it passes
        // through androidx.compose.runtime.b_2.D.
        int combinedFlags = this.changed | 1;
        int updatedFlags = androidx.compose.runtime.b_2.D(combinedFlags);
        AudioSliderComponents.PlayerControls(this.playingState, this.position, this.seekCb, this.playCb, this.pauseCb, this.modifier, composer, updatedFlags);
        return r_2.a;
    }
}
