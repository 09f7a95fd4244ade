/*
 * Zero-argument callback that sends one fixed intent to the stored FavoriteState when invoked; the
 * action code picks the intent.
 */
package com.mimeza.fromm.feature.ticket.screen.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TicketMainActionCallback implements Function0 {
    public final int action;
    public final FavoriteState viewModel;

    public TicketMainActionCallback(FavoriteState favoriteState, int action) {
        this.action = action;
        this.viewModel = favoriteState;
    }

    @Override
    public final Object invoke() {
        // Action 0 sends LoadTicketsIntent; every other value, negatives included, sends
        // DismissIntent.
        switch (this.action) {
            case 0:
                this.viewModel.handleIntent(LoadTicketsIntent.INSTANCE);
                break;
            default:
                this.viewModel.handleIntent(DismissIntent.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
