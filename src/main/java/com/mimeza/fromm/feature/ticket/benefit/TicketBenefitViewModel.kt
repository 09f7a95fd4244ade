/*
 * A view model that only holds the analytics logger; @JvmField makes it a plain public field that
 * the start effect reads as tracker.
 */
package com.mimeza.fromm.feature.ticket.benefit

import app.mixpanel.messages.AnalyticsLogger
import androidx.lifecycle.ViewModel

class TicketBenefitViewModel(
    @JvmField val tracker: AnalyticsLogger,
) : ViewModel()
