/*
 * Immutable screen state holding the friend tickets to show and the current purchase, which is
 * null by default or when there is none.
 */
package com.mimeza.fromm.feature.frienddetail.screen.main

import billing.PurchaseTicket
import billing.Ticket
import com.mimeza.fromm.core.architecture.mvi.MviState

data class FriendDetailState(
    val friends: List<Ticket> = listOf(),
    val purchaseTicket: PurchaseTicket? = null,
) : MviState
