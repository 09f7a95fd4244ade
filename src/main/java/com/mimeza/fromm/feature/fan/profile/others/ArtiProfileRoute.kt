/*
 * Hosts the artist profile flow: one nav controller and a graph built from ArtiProfileNavGraph
 * with the view model, artist, entry flag and launcher features.
 */
package com.mimeza.fromm.feature.fan.profile.others

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.chat.ChatLauncher
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileViewModel
import com.mimeza.fromm.feature.frienddetail.FriendDetailFeature
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import com.mimeza.fromm.feature.mediadetail.MediaDetailFeatureImpl
import com.mimeza.fromm.feature.ticket.TicketFeatureImpl

/** The artist profile's NavHost over [ArtiProfileNavGraph], opened at [startDestination]. */
@Composable
fun ArtiProfileRoute(
    viewModel: ArtiProfileViewModel,
    appFeature: ExternalLinkLauncher,
    mediaDetailFeature: MediaDetailFeatureImpl,
    inAppWebFeature: InAppWebFeature,
    chatFeature: ChatLauncher,
    ticketFeature: TicketFeatureImpl,
    friendDetailFeature: FriendDetailFeature,
    artiId: String,
    fromChat: Boolean,
    startDestination: String = "launch/{id}?fromChat={fromChat}",
) {
    val navController = rememberNavController()
    // The graph object is rebuilt only when one of these inputs changes, so recomposition alone
    // does not hand NavHost a new builder.
    val graph = remember(viewModel, artiId, fromChat, navController, appFeature, inAppWebFeature, chatFeature, ticketFeature, friendDetailFeature, mediaDetailFeature) {
        ArtiProfileNavGraph(viewModel, artiId, fromChat, navController, appFeature, inAppWebFeature, chatFeature, ticketFeature, friendDetailFeature, mediaDetailFeature)
    }
    // By default the start destination is the parameterised launch route pattern.
    NavHost(navController, startDestination, builder = graph)
}
