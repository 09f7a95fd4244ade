/*
 * Singleton MviIntent with no data: all instances compare equal, share one fixed hash code and
 * print as UnknownError.
 */
package com.mimeza.fromm.feature.ticket.screen.main;

public final class TicketMainUnknownError implements com.mimeza.fromm.core.architecture.mvi.MviIntent {

    public static final TicketMainUnknownError INSTANCE = new TicketMainUnknownError();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type check alone decides equality because there is no state to compare.
        if (obj instanceof TicketMainUnknownError) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 1570283284;
    }

    @Override
    public final String toString() {
        return "UnknownError";
    }
}
