/*
 * Reducer carrying the loaded friends and purchase ticket, delegating to a FriendDetailReducer so
 * the result ignores the prior state.
 */
package com.mimeza.fromm.feature.frienddetail.screen.main

import billing.PurchaseTicket
import billing.Ticket
import com.mimeza.fromm.core.architecture.mvi.Reducer

data class SetFriendAndPurchaseTicket(
    val friends: List<Ticket>,
    val ticket: PurchaseTicket?,
) : Reducer<FriendDetailState> {
    private val reducer = FriendDetailReducer(friends, ticket)

    override fun reduce(state: FriendDetailState): FriendDetailState = reducer.reduce(state)
}
