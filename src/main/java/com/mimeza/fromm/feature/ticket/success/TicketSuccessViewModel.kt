package com.mimeza.fromm.feature.ticket.success

import analytics.AnalyticsTracker
import androidx.lifecycle.a0_2

/**
 * analyticsTracker is public because AnalyticsStartEffect reads it directly.
 */
class TicketSuccessViewModel(
    val analyticsTracker: AnalyticsTracker,
) : a0_2()
