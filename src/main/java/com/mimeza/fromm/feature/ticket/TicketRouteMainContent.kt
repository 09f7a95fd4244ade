/*
 * Renders the main ticket screen for the main destination, sending its effects to a
 * TicketRouteMainEffectHandler over the shared controller and forwarding dialog requests to
 * showDialog. The animation scope and back stack entry come from the graph but are not read.
 */
package com.mimeza.fromm.feature.ticket

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.feature.ticket.main.TicketMainScreen

/**
 * 메인 티켓 화면.
 */
internal class TicketRouteMainContent(
    private val showDialog: (DialogState) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    internal operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        TicketMainScreen(
            onEffect = TicketRouteMainEffectHandler(navController),
            onShowDialog = showDialog,
        )
    }
}
