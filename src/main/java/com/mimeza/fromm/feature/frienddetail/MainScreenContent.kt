/*
 * Builds the main destination's content: a FriendDetailScreen whose navigation events go to a
 * FriendDetailNavHandler built from the six dependencies passed in here. None of them is used
 * directly; each is forwarded unchanged to the handler, so an event action that needs a new
 * dependency must be threaded through here, the handler and the graph.
 */
package com.mimeza.fromm.feature.frienddetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mimeza.fromm.feature.frienddetail.main.FriendDetailScreen
import com.mimeza.fromm.fan.ExternalLinkLauncher
import app.dispatch.ProfileNavigator
import feature.SearchArtiFeature
import com.mimeza.fromm.feature.ticket.TicketFeatureImpl

internal fun MainScreenContent(
    appFeature: ExternalLinkLauncher,
    navController: NavHostController,
    openPlayStoreSubscription: () -> Unit,
    fanProfileFeature: ProfileNavigator,
    searchArtiFeature: SearchArtiFeature,
    ticketFeature: TicketFeatureImpl,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        FriendDetailScreen.Content(
            onNavEvent = FriendDetailNavHandler(
                appFeature = appFeature,
                navController = navController,
                openPlayStoreSubscription = openPlayStoreSubscription,
                fanProfileFeature = fanProfileFeature,
                searchArtiFeature = searchArtiFeature,
                ticketFeature = ticketFeature,
            ),
        )
    }


/**
 * Route string that the graph registers for the main destination.
 */
internal const val FRIEND_DETAIL_MAIN_ADDRESS = "main"
