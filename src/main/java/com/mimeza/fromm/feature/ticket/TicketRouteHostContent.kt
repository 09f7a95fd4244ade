/*
 * Holds the arguments that TicketRoute needs and, when invoked inside composition, calls
 * TicketRoute with exactly those values. The constructor's hideDialog is forwarded unchanged to
 * TicketRoute's hideDialog parameter, so one instance can redraw the route repeatedly with
 * identical inputs.
 */
package com.mimeza.fromm.feature.ticket

import androidx.compose.runtime.Composable
import com.mimeza.fromm.fan.ExternalLinkLauncher
import app.fan.nav.DeepLinkRouter
import com.mimeza.fromm.common.compose.components.dialog.DialogState

/**
 * 같은 인자로 [TicketRoute] 를 다시 그린다.
 */
internal class TicketRouteHostContent(
    private val appFeature: ExternalLinkLauncher,
    private val homeFeature: DeepLinkRouter,
    private val detailBaseUrl: String,
    private val paidServiceTermUrl: String,
    private val hideDialog: (DialogState) -> Unit,
) {
    @Composable
    internal operator fun invoke() {
        TicketRoute(
            appFeature = appFeature,
            homeFeature = homeFeature,
            detailBaseUrl = detailBaseUrl,
            paidServiceTermUrl = paidServiceTermUrl,
            hideDialog = hideDialog,
        )
    }
}
