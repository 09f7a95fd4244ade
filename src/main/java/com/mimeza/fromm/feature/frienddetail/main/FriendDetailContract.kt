package com.mimeza.fromm.feature.frienddetail.main

import app.friends.Friends
import billing.PurchaseTicket
import billing.Ticket
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/** What the friend detail screen sends to [FriendDetailViewModel]. */
sealed interface FriendDetailAction : MviAction
data object LoadData : FriendDetailAction
data object GoodbyeAction : FriendDetailAction
data object EditSubscriptionAction : FriendDetailAction
data class FanProfileAction(val fan: String) : FriendDetailAction
data object SearchAction : FriendDetailAction
data object ViewCancelConfirmation : FriendDetailAction
data object OpenSubscriptionAction : FriendDetailAction
data object SuccessAction : FriendDetailAction
data object CancelSubscriptionAction : FriendDetailAction
data object CloseAction : FriendDetailAction
data object CancelLoading : FriendDetailAction

/** Where the screen goes next; FriendDetailNavHandler routes each one. */
sealed interface FriendDetailEvent : MviEffect
data object OpenAppEvent : FriendDetailEvent
data object CloseEvent : FriendDetailEvent
data object OpenSubscriptionEvent : FriendDetailEvent
data class OpenFanProfileEvent(val fanId: String) : FriendDetailEvent
data object OpenSearchEvent : FriendDetailEvent
data object GoodbyeEvent : FriendDetailEvent
data object OpenTicketEvent : FriendDetailEvent

/** The dialog the screen shows over its content. */
sealed interface FriendDetailStatus
data object InitialStatus : FriendDetailStatus
data object CancelConfirmationStatus : FriendDetailStatus
data object ErrorStatus : FriendDetailStatus

/** The tickets on sale, the fan's ticket in use, the dialog shown and the fan's friends. */
data class FriendDetailUiState(
    val tickets: List<Ticket>,
    val ticketInfo: PurchaseTicket?,
    val status: FriendDetailStatus,
    val friends: Friends? = null,
) : MviState

/** The loaded tickets and friends; the dialog stays as it was. */
data class DowngradeConfirm(val ticketInfo: PurchaseTicket?, val tickets: List<Ticket>, val friends: Friends? = null) : Reducer {
    override fun reduce(state: MviState): MviState =
        (state as FriendDetailUiState).copy(ticketInfo = ticketInfo, tickets = tickets, friends = friends)
}

/** Shows the cancel confirmation. */
data object ShowFailure : Reducer {
    override fun reduce(state: MviState): MviState = (state as FriendDetailUiState).copy(status = CancelConfirmationStatus)
}

/** Closes the dialog. */
data object ShowSuccess : Reducer {
    override fun reduce(state: MviState): MviState = (state as FriendDetailUiState).copy(status = InitialStatus)
}

/** A load failed: the error dialog offers a retry. */
data object RefreshAction : Reducer {
    override fun reduce(state: MviState): MviState = (state as FriendDetailUiState).copy(status = ErrorStatus)
}
