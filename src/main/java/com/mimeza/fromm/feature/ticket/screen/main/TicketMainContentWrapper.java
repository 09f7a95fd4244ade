/*
 * Adapts the ticket route to a two-argument composable function: it keeps a FavoriteState and two
 * k_2 callbacks and, when invoked with a composer, hands all of them to ComposeUtils.ticketRoute.
 */
package com.mimeza.fromm.feature.ticket.screen.main;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.ComposeUtils;

public final class TicketMainContentWrapper implements Function2 {

    public final FavoriteState viewModel;
    public final kd.k_2 primaryCallback;
    public final kd.k_2 secondaryCallback;

    public TicketMainContentWrapper(FavoriteState favoriteState, kd.k_2 primaryCallback, kd.k_2 secondaryCallback, int flags) {
        this.viewModel = favoriteState;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The last argument to ticketRoute comes from b_2.D(1) on each call, not from the second
        // argument.
        int changedFlags = androidx.compose.runtime.b_2.D(1);
        ComposeUtils.ticketRoute(this.viewModel, this.primaryCallback, this.secondaryCallback, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
