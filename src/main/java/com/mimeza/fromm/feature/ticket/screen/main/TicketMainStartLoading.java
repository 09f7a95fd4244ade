/*
 * Singleton state step that passes an ActionDispatcher(11) and flags 15 to IndexedStateReducer.
 * Every instance equals every other, so hashCode returns one fixed constant to stay consistent
 * with equals, and toString gives StartLoading.
 */
package com.mimeza.fromm.feature.ticket.screen.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.ActionDispatcher;

public final class TicketMainStartLoading extends IndexedStateReducer {

    public static final TicketMainStartLoading INSTANCE = new TicketMainStartLoading(new ActionDispatcher(11), 15);

    public TicketMainStartLoading(Reducer reducer, int flags) {
        super(reducer, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any instance of this class matches, not only INSTANCE.
        if (obj instanceof TicketMainStartLoading) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 1750825833;
    }

    @Override
    public final String toString() {
        return "StartLoading";
    }
}
