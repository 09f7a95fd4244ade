/*
 * Singleton state step that passes an AccessReducer(11) and flags 15 to IndexedStateReducer. Every
 * instance equals every other, so hashCode returns one fixed constant to stay consistent with
 * equals, and toString gives StopLoading.
 */
package com.mimeza.fromm.feature.ticket.screen.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessReducer;

public final class TicketMainStopLoading extends IndexedStateReducer {

    public static final TicketMainStopLoading INSTANCE = new TicketMainStopLoading(new AccessReducer(11), 15);

    public TicketMainStopLoading(Reducer reducer, int flags) {
        super(reducer, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any instance of this class matches, not only INSTANCE.
        if (obj instanceof TicketMainStopLoading) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 1872779275;
    }

    @Override
    public final String toString() {
        return "StopLoading";
    }
}
