/*
 * Checks that an artist is still not a friend, then counts the free normal-friend slots, reading
 * the ticket uncached.
 */
package com.mimeza.fromm.domain.fan.usecases.arti

import app.friends.NotFriend
import com.mimeza.fromm.domain.fan.exceptions.ArtiException
import repository.ArtiRepository
import repository.SubscriptionRepository

data class FetchArtiDetailParams(val starId: String)

data class FetchArtiDetailResult(val notFriend: NotFriend, val slotCount: Int)

/** Reloads an artist the fan is about to add as a friend, with the free slots left. */
class FetchArtiDetailUseCase(
    private val artiRepository: ArtiRepository,
    private val subscriptionRepository: SubscriptionRepository,
) {
    suspend fun execute(params: FetchArtiDetailParams): FetchArtiDetailResult {
        // Any relation other than NotFriend throws ArtiException.AlreadyFriend instead of giving a
        // result.
        val notFriend = artiRepository.getFriend(params.starId) as? NotFriend ?: throw ArtiException.AlreadyFriend
        val ticket = subscriptionRepository.getPurchaseTicket(useCache = false, isReader = false)
        // A 3-slot ticket with 1 normal friend gives 2 free slots; no ticket gives 0.
        return FetchArtiDetailResult(notFriend, emptySlots(ticket, artiRepository.getFriends().normalFriends.size))
    }
}
