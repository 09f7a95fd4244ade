/*
 * Renders the purchase success screen from the success destination's name and price arguments.
 * Completion is wired to a TicketRouteSuccessDone, which opens home and finishes the Activity.
 */
package com.mimeza.fromm.feature.ticket

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mimeza.fromm.feature.ticket.success.TicketSuccessScreen
import app.fan.nav.DeepLinkRouter

/** 구매 성공 확인 화면. 상품명과 가격을 보여준다. */
internal class TicketRouteSuccessContent(
    private val homeFeature: DeepLinkRouter,
    private val navController: NavHostController,
) {
    @Composable
    internal operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Either value falls back to an empty string when the bundle or its key is missing.
        TicketSuccessScreen(
            name = entry.arguments?.getString("name").orEmpty(),
            price = entry.arguments?.getString("price").orEmpty(),
            onDone = TicketRouteSuccessDone(homeFeature, navController),
        )
    }
}
