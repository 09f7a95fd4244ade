/*
 * Registers the ticket feature's four destinations on a NavGraphBuilder: the root screen, the
 * benefit landing page, the ticket detail screen and the purchase success screen. The class is
 * itself a (NavGraphBuilder) -> Unit, so an instance can be passed to anything that takes a
 * graph-building lambda. Destinations are addressed only by route strings, so callers must
 * navigate with matching patterns, such as detail?ticketId=42 or success?name=Basic&price=1000.
 */
package com.mimeza.fromm.feature.ticket.route

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.mimeza.fromm.fan.FanSession
import com.mimeza.fromm.feature.ticket.screen.detail.TicketDetailEffect
import success.SuccessHandler
import transition.slideInHorizontalTransition
import transition.slideOutHorizontalTransition

/**
 * Constructor values are captured once and passed into the screens; only the detail screen gets
 * fanSession and startRoute, and only the success screen gets successHandler.
 */
class TicketRouteGraph(
    private val navController: NavHostController,
    private val onDismiss: (TicketDetailEffect.Navigation) -> Unit,
    private val fanSession: FanSession,
    private val startRoute: String,
    private val successHandler: SuccessHandler
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Benefit fades in and out, detail slides horizontally, and main and success keep the
        // host's default transitions.
        with(builder) {
            composable("main", content = { TicketRootScreen(navController, onDismiss) })
            // 상품 혜택 랜딩
            composable(
                "benefit",
                enterTransition = { fadeIn() },
                exitTransition = { fadeOut() },
                content = { BenefitScreen(navController) }
            )
            // 알림권 상세
            composable(
                route = "detail?ticketId={ticketId}",
                arguments = listOf(navArgument("ticketId") { type = NavType.StringType }),
                enterTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideInHorizontalTransition,
                exitTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideOutHorizontalTransition,
                content = { TicketDetailRoute(fanSession, navController, startRoute, onDismiss) }
            )
            // 알림권 success screen
            composable(
                "success?name={name}&price={price}",
                arguments = listOf(
                    navArgument("name") { type = NavType.StringType },
                    navArgument("price") { type = NavType.StringType }
                ),
                content = { TicketSuccessScreen(successHandler, navController) }
            )
        }
    }
}
