/*
 * Sends a page-view event through the view model's tracker each time the start effect runs. It
 * then returns a new TicketBenefitStopOrDisposeResult for the stop or dispose side of the effect.
 */
package com.mimeza.fromm.feature.ticket.benefit

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import com.mimeza.fromm.core.analytics.mixpanel.EventAction

// Logs the page view whenever the lifecycle start effect runs.
internal class TicketBenefitScreenStartEffect(
    private val viewModel: TicketBenefitViewModel,
) : (LifecycleStartStopEffectScope) -> TicketBenefitStopOrDisposeResult {
    override fun invoke(scope: LifecycleStartStopEffectScope): TicketBenefitStopOrDisposeResult {
        // The event name is built by calling VIEW_PAGE.toEventName with "ticket_benefits_guide".
        val event = EventAction.VIEW_PAGE.toEventName("ticket_benefits_guide")
        viewModel.tracker.track(null, event)
        return TicketBenefitStopOrDisposeResult()
    }
}
