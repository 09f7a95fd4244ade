/*
 * Memberless ticket main-screen type that extends MviAction.
 */
package com.mimeza.fromm.feature.ticket.screen.main;

public interface TicketMainIntent extends com.mimeza.fromm.core.architecture.mvi.MviAction {
}
