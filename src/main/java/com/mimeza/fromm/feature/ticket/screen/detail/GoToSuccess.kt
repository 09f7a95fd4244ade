/*
 * Navigation effect carrying the name and price shown by the success screen.
 */
package com.mimeza.fromm.feature.ticket.screen.detail

internal data class GoToSuccess(val name: String, val price: String) : TicketDetailEffect.Navigation
