/*
 * Builds navigation and list content as lambdas that do nothing until a caller applies them to a
 * NavGraphBuilder, a profile effect, a transition scope or a g_2 receiver. homeGraph and
 * friendDetailNavGraph register string routes. Each route wraps a content object holding the
 * dependencies passed in. artiProfileHandler turns each ProfileLaunchEffect into an activity
 * result, a route string, an intent or a launcher call. navHostTransition reads and passes
 * per-entry z-index numbers through the caller's zIndices on every call for a visible entry.
 * ticketDetailContent emits its items in a fixed order that depends on the ticket state.
 */
package app.fan.nav

import android.app.Activity
import android.content.Intent
import androidx.collection.D_2
import androidx.compose.animation.J_2
import androidx.compose.animation.v_2
import androidx.compose.animation.x_2
import androidx.compose.foundation.lazy.g_2
import androidx.compose.runtime.N0_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.o_2
import anim.overrideActivityTransition
import browser.BrowserOpener
import com.mimeza.fromm.fan.FanRouter
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.ImageListItem
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import com.mimeza.fromm.feature.fan.home.screen.home.HomeNavigator
import com.mimeza.fromm.feature.fan.profile.ArtiProfileActivity
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.AutoRenewalSettingEffect
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.BestFriendGoodbyeEffect
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.BrowserEffect
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.DeepLinkEffect
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.FinishEffect
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.FriendDetailEffect
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ImageBackgroundEffect
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ImageEffect
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.InAppWebEffect
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.NavigateMainEffect
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ProfileLaunchEffect
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.SubscriptionEffect
import com.mimeza.fromm.feature.frienddetail.FriendDetailActivity
import com.mimeza.fromm.feature.frienddetail.screen.main.HeaderItem
import com.mimeza.fromm.feature.inappweb.InAppWebLauncher
import com.mimeza.fromm.feature.ticket.screen.detail.TicketDetailSingletons
import com.mimeza.fromm.feature.ticket.screen.detail.TicketFooterContent
import common.ActionItem
import config.EnvironmentConfig
import di.AppDependencies
import launcher.FriendDetailLauncher
import launcher.GoodbyeContent
import navtransition.NavTransition
import screen.MainScreenContent
import screen.ScreenOptions
import section.DetailSection
import subscription.SubscriptionLauncher
import ticket.TicketDetail
import ticket.TicketLoaded
import ticket.TicketState
import ticket.TicketSummary
import tracking.ScreenTracker
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Holds no state of its own. Each function returns a new lambda that captures its arguments, so
 * every run of that lambda uses the same dependencies.
 */
object FanNavGraph {
    /**
     * Registers the routes friend, chat, channel and setting in that order. friend and chat share
     * FanTabContent with the same navigator and differ only in the index 0 or 1. channel's content
     * comes from FanScreenContent.channelTab.
     */
    fun homeGraph(
        navigator: HomeNavigator,
        version: FanRouter,
        environment: EnvironmentConfig,
        inAppWebBridge: InAppWebLauncher,
        screenName: String,
        usePushToTalk: ScreenOptions,
        activity: FanHomeActivity,
    ): NavGraphBuilder.() -> Unit = {
        o_2.g(
            this, "friend", null, null, null,
            androidx.compose.runtime.internal.a_2(FanTabContent(navigator, 0), true, 1694080963), 254,
        )
        o_2.g(
            this, "chat", null, null, null,
            androidx.compose.runtime.internal.a_2(FanTabContent(navigator, 1), true, 1263799290), 254,
        )
        o_2.g(
            this, "channel", null, null, null,
            androidx.compose.runtime.internal.a_2(
                FanScreenContent.channelTab(environment, inAppWebBridge), true, -892328133,
            ),
            254,
        )
        o_2.g(
            this, "setting", null, null, null,
            androidx.compose.runtime.internal.a_2(
                SettingTabContent(version, screenName, environment, inAppWebBridge, usePushToTalk, activity),
                true,
                1246511740,
            ),
            254,
        )
    }

    /**
     * Every branch works from the NavHostController's context. The activity casts use as?, so a
     * context of another type becomes null. The branch then either skips its work (FinishEffect,
     * the FriendDetailEffect start) or hands null on to the router or launcher.
     */
    fun artiProfileHandler(
        navController: NavHostController,
        version: FanRouter,
        artiId: String,
        inAppWebBridge: InAppWebLauncher,
        openBrowser: BrowserOpener,
        launchSubscription: SubscriptionLauncher,
        launchFriendDetail: FriendDetailLauncher,
    ): ProfileLaunchEffect.() -> Unit = {
        when (this) {
            is FinishEffect -> {
                // Finishing needs an Activity, so with any other context FinishEffect does
                // nothing.
                val context = navController.context as? Activity
                if (context != null) {
                    // Only a follow sets RESULT_OK with the add_friend_success flag. Otherwise the
                    // activity finishes without setting a result here.
                    if (isFollowing) {
                        // Reuses the activity's own launch intent as the result data, so its
                        // existing extras go back together with the new flag.
                        val intent = context.intent
                        intent.putExtra("add_friend_success", true)
                        context.setResult(Activity.RESULT_OK, intent)
                    }
                    // Runs after setResult, so the result is already set when the activity
                    // finishes.
                    context.finish()
                }
            }

            NavigateMainEffect -> version.navigateToMain()
            // artiId becomes the last path segment. For example, id 42 gives
            // auto-renewal-setting/42.
            AutoRenewalSettingEffect -> navController.navigate("auto-renewal-setting/$artiId")
            BestFriendGoodbyeEffect -> navController.navigate("best-friend-goodbye/$artiId")
            is DeepLinkEffect -> {
                // The cast can yield null, and openDeepLink receives it as it is.
                version.openDeepLink(url, navController.context as? Activity)
            }

            is ImageBackgroundEffect -> {
                // The url is form-encoded so that characters such as ? and & in it cannot split
                // the route's query. For example, url "a b?c" with downloadable true becomes
                // image?url=a+b%3Fc&downloadable=true&background=true.
                navController.navigate(
                    "image?url=" + URLEncoder.encode(url, StandardCharsets.UTF_8.toString()) +
                        "&downloadable=" + downloadable + "&background=true"
                )
            }

            is ImageEffect -> {
                // Uses the same route as ImageBackgroundEffect and differs only in
                // background=false.
                navController.navigate(
                    "image?url=" + URLEncoder.encode(url, StandardCharsets.UTF_8.toString()) +
                        "&downloadable=" + downloadable + "&background=false"
                )
            }

            is InAppWebEffect -> {
                // Passes the context without a cast, so this branch works from any context type.
                inAppWebBridge.open(navController.context, url)
            }

            is BrowserEffect -> {
                // openUrl and authTokenRequired come from the effect and are passed on unchanged.
                openBrowser.open(navController.context as? ArtiProfileActivity, openUrl, authTokenRequired)
            }

            SubscriptionEffect -> {
                launchSubscription.launch(navController.context as? ArtiProfileActivity)
            }

            FriendDetailEffect -> {
                val context = navController.context as? ArtiProfileActivity
                // The intent is built even when the cast fails. startActivity and the transition
                // then run only for an ArtiProfileActivity context.
                val intent = Intent(context, FriendDetailActivity::class.java)
                context?.startActivity(intent)
                if (context != null) {
                    // Follows startActivity and passes the open-enter animation resource for the
                    // same activity.
                    overrideActivityTransition(context, com.mimeza.fromm.fan.R.anim.anim_open_enter)
                }
            }
        }
    }

    /**
     * Registers main and then goodbye. They get NavTransition instances built from 16 and 17, and
     * from 18 and 19, before their content. Both contents share navController and the onNavigate
     * callback.
     */
    fun friendDetailNavGraph(
        app: FanRouter,
        navController: NavHostController,
        openBrowser: () -> Unit,
        dependencies: AppDependencies,
        profileScreenName: ScreenTracker,
        launchSubscription: SubscriptionLauncher,
        onNavigate: (Any?) -> Unit,
    ): NavGraphBuilder.() -> Unit = {
        o_2.g(
            this, "main", null, NavTransition(16), NavTransition(17),
            androidx.compose.runtime.internal.a_2(
                MainScreenContent(
                    app,
                    navController,
                    openBrowser,
                    dependencies,
                    profileScreenName,
                    launchSubscription,
                    onNavigate,
                ),
                true,
                -1255071474,
            ),
            230,
        )
        o_2.g(
            this, "goodbye", null, NavTransition(18), NavTransition(19),
            androidx.compose.runtime.internal.a_2(GoodbyeContent(navController, onNavigate, 0), true, 614689335),
            230,
        )
    }

    /**
     * Returns a function that, for each scope, works out a z-index number. It then passes that
     * number to r_2 together with the results of enterTransition, exitTransition and
     * sizeTransform.
     */
    fun navHostTransition(
        zIndices: D_2<String>,
        composeNavigator: androidx.navigation.compose.i,
        enterTransition: (androidx.compose.animation.i<NavBackStackEntry>) -> v_2,
        exitTransition: (androidx.compose.animation.i<NavBackStackEntry>) -> x_2,
        sizeTransform: (androidx.compose.animation.i<NavBackStackEntry>) -> J_2,
        visibleEntries: N0_2<List<NavBackStackEntry>>,
        inPredictiveBack: androidx.compose.runtime.Z_2<Boolean>,
    ): (androidx.compose.animation.i<NavBackStackEntry>) -> androidx.compose.animation.r_2 = { scope ->
        if (visibleEntries.value.contains(scope.b())) {
            // The starting value is looked up under the id of b()'s entry.
            val entryId = (scope.b() as NavBackStackEntry).id
            val index = zIndices.c(entryId)
            var zIndex: Float
            // A non-negative index from c counts as a hit, and the float at that position is
            // reused. On a miss, e is called with the id and 0, and the count starts from 0.
            if (index >= 0) {
                zIndex = zIndices.c[index]
            } else {
                zIndices.e(entryId, 0.0f)
                zIndex = 0.0f
            }
            // Moving between different entries raises the z-index, popping or predictive back lowers it
            if ((scope.a() as NavBackStackEntry).id != (scope.b() as NavBackStackEntry).id) {
                // c.value is cast to Boolean, so it must hold one. The value rises by 1 only when
                // it is false and inPredictiveBack is false. In every other case it falls by 1.
                if (!(composeNavigator.c.value as Boolean) && !inPredictiveBack.value) {
                    zIndex += 1.0f
                } else {
                    zIndex -= 1.0f
                }
            }
            // Example: an unseen b() gives 0, a different a() with both flags false makes it 1,
            // and 1 is passed to e under a()'s id. When a() and b() share an id, the value passes
            // through unchanged.
            zIndices.e((scope.a() as NavBackStackEntry).id, zIndex)
            androidx.compose.animation.r_2(enterTransition(scope), exitTransition(scope), zIndex, sizeTransform(scope))
        } else {
            // Scopes whose b() is not among the visible entries skip the z-index work and make no
            // call on zIndices.
            androidx.compose.animation.d_2.b(v_2.a, x_2.a)
        }
    }

    /**
     * Always emits the header, the detail section and the footer. Only a TicketLoaded state adds
     * the action item, the ticket block and afterItems between the detail section and the footer.
     */
    fun ticketDetailContent(
        state: TicketState,
        tickets: List<*>,
        onHeaderAction: () -> Unit,
        detail: TicketDetail,
        summary: TicketSummary,
        onSectionAction: () -> Unit,
        onItemsAction: () -> Unit,
    ): g_2.() -> Unit = {
        g_2.v(this, androidx.compose.runtime.internal.a_2(HeaderItem(1, onHeaderAction), true, -1502128334))
        g_2.s(
            this,
            androidx.compose.runtime.internal.a_2(
                DetailSection(detail, summary, state, onSectionAction, 4), true, 229495846,
            ),
        )
        if (state is TicketLoaded) {
            // tickets is read only in the loaded state. An empty list there gives a count of 0
            // between the action item and afterItems.
            g_2.s(this, androidx.compose.runtime.internal.a_2(ActionItem(4, onItemsAction), true, -723678911))
            g_2.u(
                this,
                tickets.size,
                null,
                androidx.compose.runtime.internal.a_2(ImageListItem(1, tickets), true, 352484234),
                6,
            )
            // Adds the shared afterItems object as it is, instead of wrapping a new content
            // object.
            g_2.s(this, TicketDetailSingletons.afterItems)
        }
        g_2.s(this, androidx.compose.runtime.internal.a_2(TicketFooterContent(1), true, -629667299))
    }
}
