package app.chat

import android.content.Context
import androidx.compose.runtime.n_2
import app.chatroom.ChatRoomActionHandler
import app.dispatch.ProfileNavigator
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.component.ChatRoomEventHandler
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomContent
import h2.y_2
import kd.p_2

// Destination content for the chat room's message list.
class ChatMessagesRoute(
    val hostChatRoomId: String,
    val chatRoomId: String,
    val onBack: (Any?) -> Unit,
    val context: Context,
    val onShowDialog: (Any?) -> Unit,
    val profileFeature: ProfileNavigator,
    val navController: y_2?,
    val openBrowser: (Any?) -> Unit,
    val appFeature: ExternalLinkLauncher,
) : p_2 {

    /**
     * Composes the message list. The restored flag comes from the back-stack entry's arguments and
     * defaults to false when absent.
     */
    override fun c(
        scope: Any?,
        entry: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        val isMessagesRestored = com.bumptech.glide.c_2.j((entry as h2.i).a(), "is_messages_restored", false) as Boolean
        val composerImpl = composer as n_2
        composerImpl.U(-1892815709)
        val currentContext = context
        val contextChanged = composerImpl.i(currentContext)
        val dialogCallback = onShowDialog
        // The event handler is rebuilt only when the context or the dialog callback changed.
        // Otherwise the remembered one is reused.
        val eventInvalid = contextChanged or composerImpl.g(dialogCallback)
        var eventHandler = composerImpl.I()
        val empty = androidx.compose.runtime.i.a
        if (eventInvalid || eventHandler === empty) {
            eventHandler = ChatRoomEventHandler(3, currentContext, dialogCallback)
            composerImpl.f0(eventHandler)
        }
        val onEvent = eventHandler as Function1<Any?, Any?>
        composerImpl.p(false)
        composerImpl.U(-1892756674)
        val profile = profileFeature
        val controller = navController
        val browser = openBrowser
        val feature = appFeature
        // The action handler captures all four inputs, and a change in any of them replaces it.
        val actionInvalid = composerImpl.i(profile) or
            composerImpl.i(controller) or
            composerImpl.g(browser) or
            composerImpl.i(feature)
        var actionHandler = composerImpl.I()
        if (actionInvalid || actionHandler === empty) {
            actionHandler = ChatRoomActionHandler(profile, controller, browser, feature, 4)
            composerImpl.f0(actionHandler)
        }
        val onAction = actionHandler as Function1<Any?, Any?>
        composerImpl.p(false)
        composerImpl.U(-1892703259)
        val roomId = hostChatRoomId
        // onSend is a kind-0 ChatEventHandler, which cancels this host room's notification. It is
        // keyed on the feature and the room id because the notification id comes from that id.
        val sendInvalid = composerImpl.i(feature) or composerImpl.g(roomId)
        var sendHandler = composerImpl.I()
        if (sendInvalid || sendHandler === empty) {
            sendHandler = ChatEventHandler(feature, roomId)
            composerImpl.f0(sendHandler)
        }
        val onSend = sendHandler as Function1<Any?, Any?>
        composerImpl.p(false)
        // The trailing 0 passes no known-changed bits, so the screen compares every argument
        // itself.
        FanChatRoomContent.ChatRoomScreen(
            hostChatRoomId,
            chatRoomId,
            isMessagesRestored,
            onBack,
            onEvent,
            onAction,
            onSend,
            null,
            composerImpl,
            0
        )
        return Unit
    }
}
