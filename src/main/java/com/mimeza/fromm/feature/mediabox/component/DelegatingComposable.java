/*
 * Holds two no-argument callbacks and replays one of two composable calls with them when invoked
 * with a composer. Variant 0 calls AudioSliderComponents.HeaderButtons, and any other variant
 * calls we.a_2.f. The callbacks are passed in their stored order.
 */
package com.mimeza.fromm.feature.mediabox.component;

import Wc.r_2;

import androidx.compose.runtime.j;

import kd.n_2;

public final class DelegatingComposable implements n_2
{
    public final int variant;
    public final kd.a_2 firstAction;
    public final kd.a_2 secondAction;
    public final int changed;

    public DelegatingComposable(kd.a_2 cb1, kd.a_2 cb2, int flag, int variant) {
        this.variant = variant;
        this.firstAction = cb1;
        this.secondAction = cb2;
        this.changed = flag;
    }

    @Override
    public final Object invoke(Object current, Object parameter2)
    {
        int variant = this.variant;
        // The integer argument is only cast and null-checked. Another type throws
        // ClassCastException, and null throws NullPointerException.
        j composer = (j) current;
        ((Integer) parameter2).getClass();
        switch (variant) {
            case 0:
            {
                // Both branches set bit 0 of the stored changed value (for example 6 becomes 7)
                // before passing it through b_2.D.
                int combinedFlags = this.changed | 1;
                int changedCombined = androidx.compose.runtime.b_2.D(combinedFlags);
                AudioSliderComponents.HeaderButtons(this.firstAction, this.secondAction, composer, changedCombined);
                break;
            }
            default:
            {
                int combinedFlags = this.changed | 1;
                int changedCombined = androidx.compose.runtime.b_2.D(combinedFlags);
                we.a_2.f(this.firstAction, this.secondAction, composer, changedCombined);
                break;
            }
        }
        return r_2.a;
    }
}
