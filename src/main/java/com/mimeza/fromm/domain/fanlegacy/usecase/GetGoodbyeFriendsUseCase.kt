package com.mimeza.fromm.domain.fanlegacy.usecase

import billing.TicketStatus
import billing.PurchaseTicket
import billing.SubscriptionChange
import com.mimeza.fromm.domain.fan.dto.`PurchaseTicketDto$State`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.ArtiRepository
import repository.SubscriptionRepository
import java.util.Date

/**
 * The best friends the fan may say goodbye to, and the ticket in use whose term change decides how
 * many must go (the older detail's goodbye picker): each best friend, with [selectedAt] set when its
 * goodbye is already reserved on the server.
 */
class GetGoodbyeFriendsUseCase(
    private val artiRepository: ArtiRepository,
    private val subscriptionRepository: SubscriptionRepository,
) {
    /** A best friend; [selectedAt] orders the reserved ones (null: not reserved). */
    data class GoodbyeFriend(
        val id: String,
        val nick: String,
        val profileUrl: String,
        val dDay: Int,
        val createdAt: Date?,
        val selectedAt: Long?,
    )

    /**
     * The ticket in use: [state] is SCHEDULED when it changes at the close of its term to a ticket of
     * [toBeSlot] slots, from its [usingSlot] slots now.
     */
    data class GoodbyeTicket(val state: `PurchaseTicketDto$State`, val usingSlot: Int, val toBeSlot: Int)

    data class GoodbyeFriends(val friends: List<GoodbyeFriend>, val ticket: GoodbyeTicket?)

    fun fetch(): Flow<GoodbyeFriends> = flow {
        val friends = artiRepository.getFriends()
        val reserved = friends.reservedBestFriends.map { it.arti.id }
        emit(GoodbyeFriends(
            friends.bestFriends.map { friend ->
                val index = reserved.indexOf(friend.arti.id)
                GoodbyeFriend(friend.arti.id, friend.arti.name, friend.arti.profileUrl ?: "", friend.dDay,
                    friend.startAt, if (index < 0) null else index.toLong())
            },
            subscriptionRepository.getPurchaseTicket(true, false)?.toGoodbyeTicket()
        ))
    }

    private fun PurchaseTicket.toGoodbyeTicket(): GoodbyeTicket = when (val status = status) {
        is SubscriptionChange -> GoodbyeTicket(`PurchaseTicketDto$State`.SCHEDULED, ticket.slot, status.ticket.slot)
        TicketStatus.Cancelled -> GoodbyeTicket(`PurchaseTicketDto$State`.CANCELED, ticket.slot, 0)
        else -> GoodbyeTicket(`PurchaseTicketDto$State`.ACTIVE, ticket.slot, ticket.slot)
    }
}
