package com.mimeza.fromm.feature.ticket

import androidx.compose.runtime.Composable
import com.mimeza.fromm.fan.ExternalLinkLauncher
import features.HomeFeature

/**
 * 같은 인자로 [TicketRoute] 를 다시 그린다.
 */
internal class TicketRouteHostContent(
    private val appFeature: ExternalLinkLauncher,
    private val homeFeature: HomeFeature,
    private val detailBaseUrl: String,
    private val paidServiceTermUrl: String,
    private val showDialog: (DialogLaunch) -> Unit,
) {
    @Composable
    internal operator fun invoke() {
        // Forwards every held value unchanged. A change to TicketRoute's parameter list must be
        // mirrored here.
        TicketRoute(
            appFeature = appFeature,
            homeFeature = homeFeature,
            detailBaseUrl = detailBaseUrl,
            paidServiceTermUrl = paidServiceTermUrl,
            showDialog = showDialog,
        )
    }
}
