package com.mimeza.fromm.feature.ticket.detail

import android.app.Activity
import app.friends.Arti
import app.friends.BestFriend
import billing.PlanChange
import billing.PurchaseTicket
import billing.Ticket
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import java.lang.ref.WeakReference

/**
 * A ticket's detail: the ticket, what buying it does to the plan, the fan's ticket in use, the best friends a downgrade
 * leaves without a slot, the best-friend-only artists shown before buying (isConfirming while that list is up) and
 * whether a purchase is under way; isTermsSheetShown while the purchase terms sheet asks for the fan's agreement before a buy.
 */
data class TicketDetailState(
    val ticket: Ticket?,
    val changeType: PlanChange?,
    val subscription: PurchaseTicket?,
    val artists: List<BestFriend>,
    val bffOnlyArtists: List<Arti>,
    val isConfirming: Boolean,
    val isPurchasing: Boolean,
    val isTermsSheetShown: Boolean = false,
) : MviState

sealed interface TicketDetailAction : MviAction
/** Asks the server for the ticket in use again, then goes on to buy. */
data object LoadSubscription : TicketDetailAction
data object PurchaseClick : TicketDetailAction
/** Back: closes the best-friend-only list when it is up, else leaves unless a purchase is under way. */
data object ConfirmPurchase : TicketDetailAction
/** Starts the store's purchase flow from this screen. */
data class BuyTicket(val reference: WeakReference<Activity>) : TicketDetailAction
data object Refresh : TicketDetailAction
data object ConfirmDialog : TicketDetailAction
/** The buy button. */
data object ChangeClick : TicketDetailAction
data class SelectTicket(val ticketId: String) : TicketDetailAction
data object ViewTicketDetail : TicketDetailAction
data object ViewBffArtistList : TicketDetailAction
data object ConfirmBffArtists : TicketDetailAction
data object Retry : TicketDetailAction
data object OpenBffNotice : TicketDetailAction
data object CancelLoading : TicketDetailAction
/** The purchase terms sheet: agreed (stored, then the buy goes on) or closed without agreeing. */
data object AgreeTerms : TicketDetailAction
data object CancelTerms : TicketDetailAction

/** What the detail screen hands on: the route handles leaving, success, restart and the terms page. */
sealed interface ProfileAction : MviEffect
/** The ticket detail is loaded again. */
data object Refreshing : ProfileAction
/** The screen starts the purchase ([BuyTicket] with itself). */
data object StartPurchase : ProfileAction
/** Leave the detail. */
data object ShowPurchaseSheet : ProfileAction
/** This ticket can't be bought now (the fan holds it, or the store holds a purchase the plan change doesn't expect). */
data object ShowSubscriptionRequired : ProfileAction
/** A downgrade asks first: the ticket in use, when it ends, and the ticket that follows. */
data class DowngradeConfirm(val usingTitle: String, val endAt: java.util.Date, val title: String) : ProfileAction
data object RefreshAction : ProfileAction
/** The store did not take the payment. */
data object ShowFailure : ProfileAction
/** Bought: the success screen with the ticket's name and price. */
data class ShowPurchaseInfo(val name: String, val price: String) : ProfileAction
/** The session is gone: the app restarts. */
data object ProfileMoreAction : ProfileAction
data class ShowError(val message: String) : ProfileAction
data object ShowRetry : ProfileAction
/** Opens the paid service terms. */
data object ShowBffNotice : ProfileAction
data object ShowCancelled : ProfileAction

/** Closes the best-friend-only list. */
data object ShowConfirm : Reducer {
    override fun reduce(state: MviState) = (state as TicketDetailState).copy(isConfirming = false)
}
data object ShowLoading : Reducer {
    override fun reduce(state: MviState) = (state as TicketDetailState).copy(isPurchasing = true)
}
data object HideLoading : Reducer {
    override fun reduce(state: MviState) = (state as TicketDetailState).copy(isPurchasing = false)
}
data class ShowTicketDetail(val changeType: PlanChange, val ticketInfo: PurchaseTicket?, val ticket: Ticket, val artists: List<BestFriend>) : Reducer {
    override fun reduce(state: MviState) =
        (state as TicketDetailState).copy(ticket = ticket, changeType = changeType, subscription = ticketInfo, artists = artists)
}
data class ShowArtistList(val artists: List<Arti>) : Reducer {
    override fun reduce(state: MviState) = (state as TicketDetailState).copy(bffOnlyArtists = artists, isConfirming = true)
}
/** The purchase terms sheet is up (or closed). */
data class ShowTermsSheet(val shown: Boolean) : Reducer {
    override fun reduce(state: MviState) = (state as TicketDetailState).copy(isTermsSheetShown = shown)
}
