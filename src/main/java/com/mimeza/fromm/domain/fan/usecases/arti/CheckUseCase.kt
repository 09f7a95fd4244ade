package com.mimeza.fromm.domain.fan.usecases.arti

import app.friends.BestFriend
import repository.ArtiRepository
import repository.SubscriptionRepository

/** What the goodbye picker shows: nothing to pick, the tickets, or the best friends to pick from. */
sealed interface GoodbyeCheckResult
data object HideLoading : GoodbyeCheckResult
data object ShowTicketDetail : GoodbyeCheckResult
/** [title] friends may be picked; [showAll] is the slot count of the ticket in use (0 without one). */
data class ShowArtistList(val artists: List<BestFriend>, val selectedArtists: List<BestFriend>, val title: Int, val showAll: Int) : GoodbyeCheckResult

/**
 * Which best friends the fan may say goodbye to: all of them, those already reserved selected.
 * With no best friend, a fan without a ticket is sent to the tickets; one with a ticket has nothing to pick.
 */
class CheckUseCase(
    private val artiRepository: ArtiRepository,
    private val subscriptionRepository: SubscriptionRepository,
) {
    suspend operator fun invoke(): GoodbyeCheckResult {
        val friends = artiRepository.getFriends()
        val ticket = subscriptionRepository.getPurchaseTicket(false, false)
        if (friends.bestFriends.isEmpty()) return if (ticket == null) ShowTicketDetail else HideLoading
        val reserved = friends.reservedBestFriends.map { it.arti.id }.toSet()
        return ShowArtistList(friends.bestFriends, friends.bestFriends.filter { it.arti.id in reserved },
            friends.bestFriends.size, ticket?.ticket?.slot ?: 0)
    }
}
