/*
 * Adapts the favorite screen to a two-argument function. invoke unboxes its arguments, then calls
 * FavoriteScreen with the stored SignUpFailed view model and the event and effect callbacks, and
 * returns Unit.
 */
package com.mimeza.fromm.feature.favorite.screen;

import functions.Function1;
import functions.Function2;
import kotlin.Unit;

public final class FavoriteScreenComposable implements Function2 {

    public FavoriteScreenComposable(SignUpFailed viewModel, Function1 onEvent, Function1 onEffect, int changed) {
        super();
        this.viewModel = viewModel;
        this.onEvent = onEvent;
        this.onEffect = onEffect;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        this.invoke((androidx.compose.runtime.j) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The flags passed on come from b_2.D(49); neither the constructor's changed value nor this
     * changed argument is used.
     */
    public final void invoke(androidx.compose.runtime.j composer, int changed) {
        int updatedChanged = androidx.compose.runtime.b_2.D(49);
        FavoriteScreenKt.FavoriteScreen(this.viewModel, this.onEvent, this.onEffect, composer, updatedChanged);
    }

    public final SignUpFailed viewModel;

    public final Function1 onEvent;

    public final Function1 onEffect;
}
