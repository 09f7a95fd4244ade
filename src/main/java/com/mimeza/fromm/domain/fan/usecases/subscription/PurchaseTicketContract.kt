package com.mimeza.fromm.domain.fan.usecases.subscription

import android.app.Activity
import billing.PlanChange
import billing.PurchaseTicket
import billing.Ticket
import java.lang.ref.WeakReference

/** What the buy button of a ticket hands to [PurchaseTicketUseCase]: the ticket, the plan change it makes and the screen. */
data class VersionState(val product: Ticket, val planChange: PlanChange, val activity: WeakReference<Activity>)

/** How a ticket purchase ended. */
sealed interface Effect
/** The store's purchase is not the one the plan change expects: nothing was bought. */
data object MismatchEffect : Effect
/** Bought and verified: the fan's ticket in use. */
data class ConfirmEffect(val ticket: PurchaseTicket) : Effect
data object CancelledEffect : Effect
/** The store did not take the payment. */
data object FailedEffect : Effect
