/*
 * Renders the ticket detail screen for the detail destination. It reads the ticketId argument from
 * the back stack entry, passes the base URL and dialog callback through, and routes the screen's
 * effects to a TicketRouteDetailEvents built from the same controller, launcher and terms URL.
 */
package com.mimeza.fromm.feature.ticket

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.feature.ticket.detail.TicketDetailScreen
import com.mimeza.fromm.fan.ExternalLinkLauncher

/** 티켓 상세 화면. */
internal class TicketRouteDetailContent(
    private val appFeature: ExternalLinkLauncher,
    private val detailBaseUrl: String,
    private val showDialog: (DialogState) -> Unit,
    private val navController: NavHostController,
    private val paidServiceTermUrl: String,
) {
    @Composable
    internal operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // When the arguments bundle or the ticketId key is absent, orEmpty passes an empty string
        // instead of null.
        TicketDetailScreen(
            appVersion = "1.25.1",
            detailBaseUrl = detailBaseUrl,
            ticketId = entry.arguments?.getString("ticketId").orEmpty(),
            onEffect = TicketRouteDetailEvents(navController, appFeature, paidServiceTermUrl),
            onShowDialog = showDialog,
        )
    }
}
