package com.mimeza.fromm.fan.ui.detail.main

import android.content.Context
import billing.SubscriptionChange
import billing.TicketStatus
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailFooterHolder
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailFriendsHolder
import kotlinx.coroutines.flow.FlowCollector

/** The older friend detail's rows (besides the friends rows and the footer, which are their holders' items). */

/** The fan's ticket in use: its title and slots; [isCanceled] once it won't renew. */
data class DetailTicketItem(val id: String, val title: String, val slot: Int, val leftDay: Int, val isCanceled: Boolean)

/** A cell of a friends row: a best friend (opens its profile) or an empty slot (opens the artist search). */
sealed interface DetailFriend {
    data class Empty(val index: Int) : DetailFriend
    data class Best(val id: String, val nick: String, val dDay: Int) : DetailFriend
}

/** The header over the friends whose goodbye is reserved; [canChange]: the ticket's next term has fewer slots, so the picks can change. */
data class DetailGoodbyeHeaderItem(val count: Int, val canChange: Boolean)

/** A best friend whose friendship ends at the close of the term. */
data class DetailGoodbyeFriendItem(val id: String, val nick: String, val dDay: Int)

/** The detail's rows, once loaded. */
data class DetailItemsState(val items: List<Any>)

/** Where the detail goes next. */
sealed interface DetailMainEvent {
    data object SelectGoodbye : DetailMainEvent
    data object Back : DetailMainEvent
    data object Search : DetailMainEvent
    data class Profile(val id: String) : DetailMainEvent
    data object ChangeTicket : DetailMainEvent
    data object Subscriptions : DetailMainEvent
}

/** The cancel-subscription guide asked for from the footer of [item]'s ticket. */
data class DetailExpireGuideEvent(val item: DetailFooterHolder.Item)

/** Friends per row: more on a tablet's wider screen. */
fun detailColumnCount(context: Context): Int = if (context.resources.configuration.smallestScreenWidthDp >= 600) 6 else 4

/**
 * Turns the fan's ticket (from the subscription use case) and friends (asked of the view model's
 * repository) into the detail's rows: the ticket, the best friends and empty slots in rows of
 * [column], the goodbye-reserved friends under their header, and the ticket's footer.
 */
class DetailItemsCollector(private val viewModel: DetailMainViewModel, private val column: Int) : FlowCollector<SubscriptionUseCase.Subscription> {
    override suspend fun emit(value: SubscriptionUseCase.Subscription) {
        val ticket = value.ticketInfo
        val friends = viewModel.detailRepository.getFriends()
        val items = mutableListOf<Any>()
        if (ticket != null) {
            items += DetailTicketItem(ticket.id, ticket.ticket.title, ticket.ticket.slot, ticket.leftDay, ticket.status == TicketStatus.Cancelled)
        }
        val cells = friends.bestFriends.map { DetailFriend.Best(it.arti.id, it.arti.name, it.dDay) } +
            (friends.bestFriends.size until (ticket?.ticket?.slot ?: 0)).map { DetailFriend.Empty(it) }
        cells.chunked(column.coerceAtLeast(1)).forEach { items += DetailFriendsHolder.Item(it) }
        val change = ticket?.status as? SubscriptionChange
        val canChange = change != null && change.ticket.slot < ticket.ticket.slot && friends.bestFriends.size > change.ticket.slot
        if (canChange || friends.reservedBestFriends.isNotEmpty()) {
            items += DetailGoodbyeHeaderItem(friends.reservedBestFriends.size, canChange)
            friends.reservedBestFriends.forEach { items += DetailGoodbyeFriendItem(it.arti.id, it.arti.name, it.dDay) }
        }
        if (ticket != null) {
            items += DetailFooterHolder.Item(ticket.id, ticket.startAt, ticket.endAt, ticket.ticket.slot)
        }
        viewModel.mutableState.emit(DetailItemsState(items))
    }
}
