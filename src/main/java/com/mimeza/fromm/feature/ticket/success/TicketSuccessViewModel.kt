/*
 * Holds only the analytics logger that AnalyticsStartEffect tracks events through.
 */
package com.mimeza.fromm.feature.ticket.success

import app.mixpanel.messages.AnalyticsLogger
import androidx.lifecycle.ViewModel

class TicketSuccessViewModel(
    val analyticsTracker: AnalyticsLogger,
) : ViewModel()
