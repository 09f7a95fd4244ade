package com.mimeza.fromm.domain.fan.usecases.arti

import app.friends.Arti
import app.friends.ChatRoomDetail
import billing.PurchaseTicket
import repository.ArtiRepository
import repository.FanRepository
import repository.SubscriptionRepository

data class FetchArtiParams(val starId: String)

/** The artist's profile with the fan's relation to it, subscription, free friend slots and nickname. */
data class FetchArtiResult(
    val emptySlotCount: Int,
    val artiInfo: Arti,
    val arti: ChatRoomDetail,
    val subscription: PurchaseTicket?,
    val nickname: String,
)

/** Loads what the artist profile shows. */
class FetchArtiUseCase(
    private val artiRepository: ArtiRepository,
    private val fanRepository: FanRepository,
    private val subscriptionRepository: SubscriptionRepository,
) {
    suspend fun execute(params: FetchArtiParams): FetchArtiResult {
        val relation = artiRepository.getFriend(params.starId)
        val ticket = subscriptionRepository.getPurchaseTicket(useCache = true, isReader = false)
        return FetchArtiResult(
            emptySlotCount = emptySlots(ticket, artiRepository.getFriends().normalFriends.size),
            artiInfo = relation.arti,
            arti = relation,
            subscription = ticket,
            nickname = fanRepository.getFanProfile(forceRefresh = false, useReader = false).nickname,
        )
    }
}

/** The normal-friend slots of the fan's ticket that no friend holds yet. */
internal fun emptySlots(ticket: PurchaseTicket?, normalFriendsCount: Int): Int =
    maxOf(0, (ticket?.ticket?.slot ?: 0) - normalFriendsCount)
