/*
 * Resolves the launch route's id and fromChat flag and remembers a LaunchActionHandler built from
 * the navigation and data dependencies. It passes the view model, the resolved values and the
 * three callbacks to c_2.a with the composer. The handler lives in a replace group and is rebuilt
 * when any of its seven inputs changes.
 */
package app.dispatch

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.chat.ChatRepository
import app.fandata.FanRepository
import app.nav.AppNavigator
import app.profile.LaunchActionHandler
import com.bumptech.glide.c_2
import com.mimeza.fromm.fan.FanSession
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileViewModel
import com.mimeza.fromm.feature.inappweb.InAppWebLauncher
import h2.y_2

class LaunchRouteContent(
    private val viewModel: ArtiProfileViewModel,
    private val userId: String,
    private val fromChat: Boolean,
    private val navController: y_2,
    private val fanSession: FanSession,
    private val webLauncher: InAppWebLauncher,
    private val navigatorProvider: AppNavigator,
    private val chatRepository: ChatRepository,
    private val fanRepository: FanRepository,
    private val onBack: (Any?) -> Unit,
    private val onOpenProfile: (Any?) -> Unit,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        nav: NavBackStackEntry,
        composer: Composer,
        ignored: Int,
    ) {
        val bundle = nav.arguments
        // Route arguments win. The constructor values are used when the entry lacks the argument.
        val id = bundle?.getString("id") ?: userId
        // toBooleanStrictOrNull accepts only an exact "true" or "false"; a value such as "True" or
        // "1" gives null and falls back to fromChat.
        val fromArg = bundle?.getString("fromChat")?.toBooleanStrictOrNull() ?: fromChat
        composer.startReplaceGroup(-96554651)
        // The non-short-circuit or makes every changed call run on each composition, which keeps
        // the composer's slot reads in a fixed order.
        val onLoginAndPurchase = composer.changedInstance(navController) or composer.changedInstance(fanSession) or composer.changed(userId) or composer.changedInstance(webLauncher) or composer.changedInstance(navigatorProvider) or composer.changedInstance(chatRepository) or composer.changedInstance(fanRepository)
        val onSelect = composer.rememberedValue().let {
            // The handler receives the constructor userId, not the id read from the route.
            if (onLoginAndPurchase || it === Composer.Empty) LaunchActionHandler(
                navController,
                fanSession,
                userId,
                webLauncher,
                navigatorProvider,
                chatRepository,
                fanRepository,
            ).also { composer.updateRememberedValue(it) } else it
        } as (Any?) -> Unit
        composer.endReplaceGroup()
        c_2.a(viewModel, id, fromArg, onSelect, onBack, onOpenProfile, composer, 0)
    }
}
