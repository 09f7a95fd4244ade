/*
 * Memberless ticket main-screen type that extends MviIntent.
 */
package com.mimeza.fromm.feature.ticket.screen.main;

public interface TicketMainEffect extends com.mimeza.fromm.core.architecture.mvi.MviIntent {
}
