/*
 * When invoked as a lifecycle start effect, builds a view-page event name for payment_completed
 * and logs it through the view model's tracker, then returns a stop-or-dispose result.
 */
package com.mimeza.fromm.feature.ticket.success

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.feature.ticket.benefit.TicketBenefitStopOrDisposeResult

internal class AnalyticsStartEffect(
    private val viewModel: TicketSuccessViewModel,
) : (LifecycleStartStopEffectScope) -> LifecycleStopOrDisposeEffectResult {
    override fun invoke(`$this$LifecycleStartEffect`: LifecycleStartStopEffectScope): LifecycleStopOrDisposeEffectResult {
        val eventName = EventAction.VIEW_PAGE.toEventName("payment_completed")
        viewModel.analyticsTracker.track(null, eventName)
        // Reuses the ticket benefit result type as the stop-or-dispose handler.
        return TicketBenefitStopOrDisposeResult()
    }
}
