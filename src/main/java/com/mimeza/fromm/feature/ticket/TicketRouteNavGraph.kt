/*
 * Registers four composable destinations on a NavGraphBuilder: main, benefit, detail with a
 * ticketId query argument, and success with name and price query arguments. Each destination's
 * lambda builds a new content object from the constructor's dependencies and invokes it with the
 * AnimatedContentScope receiver and the back stack entry. Benefit uses the default enter and exit
 * animations and detail uses horizontal slides. Main and success pass no transitions, so the
 * host's defaults apply. These route patterns must match the strings passed to navigate, such as
 * detail?ticketId=… and success?name=…&price=….
 */
package com.mimeza.fromm.feature.ticket

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.mimeza.fromm.fan.ExternalLinkLauncher
import app.fan.nav.DeepLinkRouter

/**
 * 티켓 NavGraph. main, benefit, detail, success 목적지를 등록한다.
 *
 * `benefit` 과 `detail` 은 명시적인 진입/이탈 전환을 사용한다.
 */
internal class TicketRouteNavGraph(
    private val showDialog: (DialogState) -> Unit,
    private val navController: NavHostController,
    private val appFeature: ExternalLinkLauncher,
    private val detailBaseUrl: String,
    private val paidServiceTermUrl: String,
    private val homeFeature: DeepLinkRouter,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graph: NavGraphBuilder) {
        graph.composable(
            route = "main",
        ) { entry ->
            TicketRouteMainContent(showDialog, navController)(this, entry)
        }
        graph.composable(
            route = "benefit",
            enterTransition = TicketRouteEnterTransition,
            exitTransition = TicketRouteExitTransition,
        ) { entry ->
            TicketRouteBenefitContent(navController)(this, entry)
        }
        // The {ticketId} placeholder is filled from the navigate call's query, and the argument is
        // declared as a string so the content reads it with getString.
        graph.composable(
            route = "detail?ticketId={ticketId}",
            arguments = listOf(
                navArgument(
                    "ticketId",
                    TicketRouteTicketIdArgument
                )
            ),
            enterTransition = TicketRouteSlideInTransition,
            exitTransition = TicketRouteSlideOutTransition,
        ) { entry ->
            TicketRouteDetailContent(
                appFeature,
                detailBaseUrl,
                showDialog,
                navController,
                paidServiceTermUrl,
            )(this, entry)
        }
        // Both name and price are declared as strings, which is why the success content reads each
        // with getString.
        graph.composable(
            route = "success?name={name}&price={price}",
            arguments = listOf(
                navArgument(
                    "name",
                    TicketRouteNameArgument
                ),
                navArgument("price", TicketRoutePriceArgument),
            ),
        ) { entry ->
            TicketRouteSuccessContent(homeFeature, navController)(this, entry)
        }
    }
}
