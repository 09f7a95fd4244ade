package app.chat

import androidx.compose.runtime.n_2
import app.compose.utils.ComposeHelpers
import app.dispatch.SettingsNavigationHandler
import app.navigation.graph.NavEventHandler
import app.ui.common.UiHelpers
import com.mimeza.fromm.fan.ExternalLinkLauncher
import h2.y_2
import kd.p_2

// Destination content for a nested chat room screen; `kind` selects which screen is shown.
class ChatNavRoute(
    val hostChatRoomId: String,
    val chatRoomId: String,
    val onNavigateBack: (Any?) -> Unit,
    val onOpenMedia: (Any?) -> Unit,
    val navController: y_2?,
    val appFeature: ExternalLinkLauncher,
    val kind: Int,
) : p_2 {

    /**
     * Composes this destination. Kind 0 shows ArtiSettingsScreen and any other kind shows
     * ChatSettingsScreen. Both get the same room ids and callbacks and always return Unit.
     */
    override fun c(
        scope: Any?,
        entry: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val composerImpl = composer as n_2
                composerImpl.U(-1519154557)
                val controller = navController
                val navChanged = composerImpl.i(controller)
                val feature = appFeature
                val invalid = navChanged or composerImpl.i(feature)
                var authorHandler = composerImpl.I()
                val empty = androidx.compose.runtime.i.a
                // The author handler is rebuilt only when the controller or the feature instance
                // changed, or when nothing is cached yet. Otherwise the remembered instance is
                // reused, so the screen gets the same callback across recompositions.
                if (invalid || authorHandler === empty) {
                    authorHandler = SettingsNavigationHandler(controller, feature, 5)
                    composerImpl.f0(authorHandler)
                }
                val onAuthorClick = authorHandler as Function1<Any?, Any?>
                // Closes the group opened by U(-1519154557). Each remembered handler needs its own
                // balanced U/p pair, or the slot reads below go out of step.
                composerImpl.p(false)
                composerImpl.U(-1519125248)
                // The browser handler captures only the controller, so the feature is not part of
                // its key.
                val navChangedAgain = composerImpl.i(controller)
                var browserHandler = composerImpl.I()
                if (navChangedAgain || browserHandler === empty) {
                    browserHandler = NavEventHandler(controller, 8)
                    composerImpl.f0(browserHandler)
                }
                val onOpenBrowser = browserHandler as Function1<Any?, Any?>
                composerImpl.p(false)
                ComposeHelpers.ArtiSettingsScreen(
                    hostChatRoomId,
                    chatRoomId,
                    null,
                    onNavigateBack,
                    onOpenMedia,
                    onAuthorClick,
                    onOpenBrowser,
                    composerImpl,
                    0
                )
            }

            else -> {
                // This branch mirrors kind 0. Only the group keys, the handler variant numbers (8
                // and 9) and the composed screen differ.
                val composerImpl = composer as n_2
                composerImpl.U(-1892686001)
                val controller = navController
                val navChanged = composerImpl.i(controller)
                val feature = appFeature
                val invalid = navChanged or composerImpl.i(feature)
                var authorHandler = composerImpl.I()
                val empty = androidx.compose.runtime.i.a
                if (invalid || authorHandler === empty) {
                    authorHandler = SettingsNavigationHandler(controller, feature, 8)
                    composerImpl.f0(authorHandler)
                }
                val onAuthorClick = authorHandler as Function1<Any?, Any?>
                composerImpl.p(false)
                composerImpl.U(-1892632745)
                val navChangedAgain = composerImpl.i(controller)
                var browserHandler = composerImpl.I()
                if (navChangedAgain || browserHandler === empty) {
                    browserHandler = NavEventHandler(controller, 9)
                    composerImpl.f0(browserHandler)
                }
                val onOpenBrowser = browserHandler as Function1<Any?, Any?>
                composerImpl.p(false)
                // The trailing 0 passes no known-changed bits, so the screen compares every
                // argument itself.
                UiHelpers.ChatSettingsScreen(
                    hostChatRoomId,
                    chatRoomId,
                    null,
                    onNavigateBack,
                    onOpenMedia,
                    onAuthorClick,
                    onOpenBrowser,
                    composerImpl,
                    0
                )
            }
        }
        return Unit
    }


}
