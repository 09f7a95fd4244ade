/*
 * Turns each main screen event into one action: restarting the app, finishing the activity,
 * invoking the subscription callback, opening a profile, search or tickets, or moving to the
 * goodbye destination. Most branches get an Activity by casting the navigation controller's
 * context, so the controller must be built from a FriendDetailActivity or the cast throws
 * ClassCastException.
 */
package com.mimeza.fromm.feature.frienddetail

import android.app.Activity
import androidx.navigation.NavHostController
import com.mimeza.fromm.feature.frienddetail.main.CloseEvent
import com.mimeza.fromm.feature.frienddetail.main.FriendDetailEvent
import com.mimeza.fromm.feature.frienddetail.main.OpenAppEvent
import com.mimeza.fromm.feature.frienddetail.main.OpenFanProfileEvent
import com.mimeza.fromm.feature.frienddetail.main.OpenSearchEvent
import com.mimeza.fromm.feature.frienddetail.main.OpenSubscriptionEvent
import com.mimeza.fromm.feature.frienddetail.main.OpenTicketEvent
import com.mimeza.fromm.feature.frienddetail.main.GoodbyeEvent
import com.mimeza.fromm.fan.ExternalLinkLauncher
import app.dispatch.ProfileNavigator
import feature.SearchArtiFeature
import com.mimeza.fromm.feature.ticket.TicketFeatureImpl

// Routes navigation events of the main screen to the matching feature or destination.
internal fun FriendDetailNavHandler(
    appFeature: ExternalLinkLauncher,
    navController: NavHostController,
    openPlayStoreSubscription: () -> Unit,
    fanProfileFeature: ProfileNavigator,
    searchArtiFeature: SearchArtiFeature,
    ticketFeature: TicketFeatureImpl,
): (FriendDetailEvent) -> Unit = { navEvent ->
    when (navEvent) {
        OpenAppEvent -> {
            appFeature.restartApp()
        }
        // Closing finishes the whole hosting activity instead of popping the back stack.
        CloseEvent -> {
            (navController.context as Activity).finish()
        }
        OpenSubscriptionEvent -> {
            openPlayStoreSubscription()
        }
        is OpenFanProfileEvent -> {
            // The event's fanId is passed as artiId; the last two arguments are fixed.
            fanProfileFeature.openArtiProfile(
                activity = navController.context as FriendDetailActivity,
                artiId = navEvent.fanId,
                false,
                null,
            )
        }
        OpenSearchEvent -> {
            searchArtiFeature.openSearch(navController.context as FriendDetailActivity)
        }
        GoodbyeEvent -> {
            // This literal must equal FRIEND_DETAIL_GOODBYE_ADDRESS, since navigate finds the
            // destination by its route string.
            navController.navigate("goodbye")
        }
        OpenTicketEvent -> {
            ticketFeature.openTicket(navController.context as FriendDetailActivity)
        }
    }
}
