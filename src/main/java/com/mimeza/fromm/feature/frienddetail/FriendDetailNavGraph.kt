/*
 * Builds the friend detail navigation graph as a NavGraphBuilder extension lambda with two
 * destinations, main and goodbye, each with its own enter and exit transitions. Each destination's
 * content comes from a factory that returns a composable lambda, which is invoked at once with the
 * animated scope and the back stack entry.
 */
package com.mimeza.fromm.feature.frienddetail

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.mimeza.fromm.fan.ExternalLinkLauncher
import app.dispatch.ProfileNavigator
import feature.SearchArtiFeature
import com.mimeza.fromm.feature.ticket.TicketFeatureImpl

/**
 * Only the goodbye destination uses showDialog; every other dependency goes to the main screen.
 */
internal fun FriendDetailNavGraph(
    appFeature: ExternalLinkLauncher,
    navController: NavHostController,
    openPlayStoreSubscription: () -> Unit,
    fanProfileFeature: ProfileNavigator,
    searchArtiFeature: SearchArtiFeature,
    ticketFeature: TicketFeatureImpl,
    showDialog: (Any) -> Unit,
): NavGraphBuilder.() -> Unit = {
    composable(
        route = FRIEND_DETAIL_MAIN_ADDRESS,
        enterTransition = MainEnterTransition,
        exitTransition = MainExitTransition
    ) {
        // The factory runs whenever this content composes, so its navigation handler is rebuilt on
        // each recomposition.
        MainScreenContent(
            appFeature = appFeature,
            navController = navController,
            openPlayStoreSubscription = openPlayStoreSubscription,
            fanProfileFeature = fanProfileFeature,
            searchArtiFeature = searchArtiFeature,
            ticketFeature = ticketFeature,
        )(
            this,
            it,
        )
    }
    composable(
        route = FRIEND_DETAIL_GOODBYE_ADDRESS,
        enterTransition = GoodbyeEnterTransition,
        exitTransition = GoodbyeExitTransition
    ) {
        GoodbyeScreenContent(
            showDialog = showDialog,
            navController = navController,
        )(
            this,
            it,
        )
    }
}
