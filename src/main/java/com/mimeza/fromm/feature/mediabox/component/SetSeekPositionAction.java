/*
 * Runs a wrapped action and then stores a position in a state holder, converted from seconds to
 * milliseconds.
 */
package com.mimeza.fromm.feature.mediabox.component;

import Wc.r_2;

import androidx.compose.runtime.G0_2;
import androidx.compose.runtime.Y_2;

public final class SetSeekPositionAction implements kd.a_2
{
    public final kd.a_2 action;
    public final long positionSeconds;
    public final Y_2 positionState;

    public SetSeekPositionAction(kd.a_2 origAction, long newPosition, Y_2 state) {
        this.action = origAction;
        this.positionSeconds = newPosition;
        this.positionState = state;
    }

    @Override
    public final Object invoke()
    {
        this.action.invoke();
        // For example, 90 seconds is stored as 90,000. The wrapped action has already run when the
        // state changes.
        long posMs = this.positionSeconds * 1000;
        ((G0_2)this.positionState).m(posMs);
        return r_2.a;
    }
}
