/*
 * Adapts the withdrawal screen to a two-argument function. invoke unboxes its arguments, then
 * calls WithdrawalScreen with the stored view model and the event and effect callbacks, and
 * returns Unit.
 */
package com.mimeza.fromm.feature.fan.settings.screen.withdrawal;

import functions.Function1;
import functions.Function2;
import kotlin.Unit;
import screens.WithdrawalScreenKt;

public final class WithdrawalScreenComposable implements Function2 {

    public WithdrawalScreenComposable(WithdrawalViewModel state, Function1 onEvent, Function1 onEffect, int changed) {
        super();
        this.state = state;
        this.onEvent = onEvent;
        this.onEffect = onEffect;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second argument must be an Integer, or the cast throws ClassCastException.
        this.invoke((androidx.compose.runtime.j) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The flags handed to WithdrawalScreen come from b_2.D(1), not from the changed argument.
     */
    public final void invoke(androidx.compose.runtime.j composer, int changed) {
        int updatedChanged = androidx.compose.runtime.b_2.D(1);
        WithdrawalScreenKt.WithdrawalScreen(this.state, this.onEvent, this.onEffect, composer, updatedChanged);
    }

    public final WithdrawalViewModel state;
    public final Function1 onEvent;
    public final Function1 onEffect;
}
