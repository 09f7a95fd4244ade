/*
 * Hosts the friend detail flow. The injected features are handed to FriendDetailNavGraph, which
 * serves as the builder of a NavHost that starts at FRIEND_DETAIL_MAIN_ADDRESS. The lateinit
 * fields are filled through FriendDetailActivityInjector, so Content can read them when it
 * composes. Dialogs that the graph requests go to the DialogController passed into Content.
 */
package com.mimeza.fromm.feature.frienddetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.dispatch.ProfileNavigator
import base.BaseActivity
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.ticket.TicketFeatureImpl
import dagger.hilt.android.AndroidEntryPoint
import feature.SearchArtiFeature
import javax.inject.Inject

/** The friend detail screens: the NavHost over FriendDetailNavGraph, starting at its main route. */
@AndroidEntryPoint
class FriendDetailActivity : BaseActivity() {
    /**
     * generatedComponent() is cast to FriendDetailActivityInjector. If the component does not
     * implement it, the cast throws a ClassCastException.
     */
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as FriendDetailActivityInjector).injectFriendDetailActivity(this)
        }
    }

    @Inject
    lateinit var appFeature: ExternalLinkLauncher

    @Inject
    lateinit var fanProfileFeature: ProfileNavigator

    @Inject
    lateinit var searchArtiFeature: SearchArtiFeature

    @Inject
    lateinit var ticketFeature: TicketFeatureImpl

    @Composable
    override fun Content(dialogController: DialogController, snackBarHostState: SnackBarHostState) {
        val navController = rememberNavController()
        // The graph is remembered on navController and dialogController, so it is rebuilt only
        // when one of them changes, not on every recomposition.
        val graph = remember(navController, dialogController) {
            FriendDetailNavGraph(
                appFeature = appFeature,
                navController = navController,
                openPlayStoreSubscription = { appFeature.openUrl("https://play.google.com/store/account/subscriptions", this) },
                fanProfileFeature = fanProfileFeature,
                searchArtiFeature = searchArtiFeature,
                ticketFeature = ticketFeature,
                showDialog = { (it as? DialogState)?.let(dialogController::show) },
            )
        }
        // The NavHost uses the remembered graph as its builder.
        NavHost(navController = navController, startDestination = FRIEND_DETAIL_MAIN_ADDRESS, builder = graph)
    }
}
