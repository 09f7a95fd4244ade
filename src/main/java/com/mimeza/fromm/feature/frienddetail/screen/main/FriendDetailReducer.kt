/*
 * Replaces the friend-detail state with the friends and purchase ticket given at construction.
 */
package com.mimeza.fromm.feature.frienddetail.screen.main

import billing.PurchaseTicket
import billing.Ticket
import com.mimeza.fromm.core.architecture.mvi.Reducer

class FriendDetailReducer(
    val friends: List<Ticket>,
    val purchaseTicket: PurchaseTicket?,
) : Reducer<FriendDetailState> {
    /**
     * Ignores the incoming state, so applying it twice gives the same result.
     */
    override fun reduce(state: FriendDetailState): FriendDetailState =
        FriendDetailState(
            friends = friends,
            purchaseTicket = purchaseTicket,
        )
}
