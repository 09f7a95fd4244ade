package com.mimeza.fromm.feature.ticket

import android.app.Activity
import android.content.Intent

/**
 * Opens the ticket screen. With a null activity nothing is started.
 */
class TicketFeatureImpl {
    fun openTicket(activity: Activity?) {
        activity?.startActivity(Intent(activity, TicketActivity::class.java))
    }
}
