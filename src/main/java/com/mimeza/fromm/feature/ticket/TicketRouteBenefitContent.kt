/*
 * Renders the benefit introduction screen for the benefit destination, wiring its back action to a
 * new TicketRouteBenefitBack over the shared NavHostController.
 */
package com.mimeza.fromm.feature.ticket

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mimeza.fromm.feature.ticket.benefit.TicketBenefitScreen

/** 티켓 베네핏 소개 화면. */
internal class TicketRouteBenefitContent(
    private val navController: NavHostController,
) {
    @Composable
    internal operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The scope and entry are not read, because this screen takes no route arguments.
        TicketBenefitScreen(
            onBack = TicketRouteBenefitBack(navController),
        )
    }
}
