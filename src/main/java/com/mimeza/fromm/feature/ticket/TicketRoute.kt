package com.mimeza.fromm.feature.ticket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.fan.nav.DeepLinkRouter
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.fan.ExternalLinkLauncher

/** 티켓 화면들의 NavHost. "main" 에서 시작한다. */
@Composable
internal fun TicketRoute(
    appFeature: ExternalLinkLauncher,
    homeFeature: DeepLinkRouter,
    paidServiceTermUrl: String,
    showDialog: (DialogState) -> Unit,
    detailBaseUrl: String = "https://pages.app.example/purchase",
) {
    val navController = rememberNavController()
    val graph = remember(navController, showDialog, appFeature, detailBaseUrl, paidServiceTermUrl, homeFeature) {
        TicketRouteNavGraph(showDialog, navController, appFeature, detailBaseUrl, paidServiceTermUrl, homeFeature)
    }
    NavHost(navController, "main", contentAlignment = Alignment.TopStart, builder = graph)
}
