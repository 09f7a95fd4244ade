/*
 * Builds a FriendsModel from cached friends and the cached purchase ticket, reloading through the
 * remotes when the cache is not enough. Remote calls are expected to fill the cache, which is then
 * read again. An authorization failure restarts the app and cancels the collector instead of
 * emitting.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.FriendsModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.fan.ExternalLinkLauncher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import remote.FriendsRemote
import remote.PurchaseTicketRemote

internal class FriendRepositoryImpl(
    private val cache: FriendCache,
    private val remote: FriendsRemote,
    private val ticketRemote: PurchaseTicketRemote,
    private val appFeature: ExternalLinkLauncher
) {
    fun getFriends(isRefresh: Boolean): Flow<FriendsModel> = flow {
        try {
            val cachedFriends = cache.friends.get()
            val cachedTicket = cache.purchaseTicket.get()

            // When isRefresh is true, both cache branches are skipped and the full reload below
            // always runs.
            if (!isRefresh && cachedFriends != null && cachedTicket != null) {
                emit(
                    FriendsModel(
                        friends = cachedFriends,
                        numberOfTickets = cachedTicket.slot,
                        purchaseTicketModel = cachedTicket
                    )
                )
                return@flow
            }

            if (!isRefresh && cachedFriends != null && cachedTicket == null) {
                // An empty cached friend list with no ticket emits zero tickets without any
                // network call.
                if (cachedFriends.isEmpty()) {
                    emit(FriendsModel(cachedFriends, 0, null))
                    return@flow
                }
                // The return value is ignored and the ticket is re-read from the cache. If it is
                // still absent, the slot count falls back to 0.
                ticketRemote.loadPurchaseTicket(forceRefresh = true, forceNotRefresh = false)
                val ticket = cache.purchaseTicket.get()
                emit(
                    FriendsModel(
                        friends = cachedFriends,
                        numberOfTickets = ticket?.slot ?: 0,
                        purchaseTicketModel = ticket
                    )
                )
                return@flow
            }

            // The ticket is reloaded before the friends. Both reads below depend on these calls
            // having filled the cache.
            ticketRemote.loadPurchaseTicket(forceRefresh = true, forceNotRefresh = false)
            remote.refreshFriends(forceRefresh = true, forceNotRefresh = false, refresh = isRefresh)

            // The !! throws a NullPointerException if refreshFriends left no friends cached. The
            // catch below handles only AuthorizationFailed.
            val newFriends = cache.friends.get()!!
            val ticket = cache.purchaseTicket.get()
            emit(
                FriendsModel(
                    friends = newFriends,
                    numberOfTickets = ticket?.slot ?: 0,
                    purchaseTicketModel = ticket
                )
            )
        } catch (_: AppException.AuthorizationFailed) {
            // The app restart is requested before cancellation, so it runs even though nothing is
            // emitted.
            appFeature.restartApp()
            // Stop the collecting coroutine after an authorization failure.
            currentCoroutineContext().cancel(null)
        }
    }
}
