package com.mimeza.fromm.feature.ticket.benefit

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel

class TicketBenefitViewModel(
    @JvmField val tracker: AnalyticsTracker,
) : ViewModel()
