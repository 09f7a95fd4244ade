/*
 * Acts as a four-argument function whose kind picks one of five bodies: kind 0, kind 3 and every
 * other value draw a navigation destination from a navigation entry, while kinds 1 and 2 draw one
 * chat-list or emoticon-grid item by index. The constructors only reorder the same four values
 * into kind, captured, onAction and extra. Each branch casts those values to the types it needs,
 * so arguments of any other type make the casts throw ClassCastException. Every branch reads its
 * inputs, builds or reuses a callback through the composer, then calls one screen or item function
 * with it, and each returns Unit.
 */
package app.dispatch

import android.content.Context
import androidx.compose.foundation.layout.U_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.j0_2
import app.parcelhelpers.ParcelHelpers
import app.support.AppUtils
import auth.VerifyEmailEffectHandler
import callbacks.IndexedCallback
import chat.ChatMessage
import com.mimeza.fromm.feature.chat.component.emoticon.select.component.EmoticonTagClickAction
import com.mimeza.fromm.feature.fan.auth.route.Direction
import com.mimeza.fromm.feature.fan.auth.screen.password.PasswordScreen
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileViewModel
import com.mimeza.fromm.feature.live.component.ChatMessageAction
import com.mimeza.fromm.feature.live.component.LiveChatComponents
import app.chat.model.Emoticon
import encoding.StringUtils
import h2.y_2
import route.AuthRoute
import verification.VerifyEmailCallback
import widgets.JsonDispatcher

/**
 * Composable content for several navigation destinations and list items; [kind] selects which one runs.
 */
class ScreenContentLambda private constructor(private val kind: Int, private val captured: Any?, private val onAction: (Any?) -> Any?, private val extra: Any?) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Takes the navigation controller as captured and any function as extra; kind is passed last
     * but stored first.
     */
    constructor(navController: y_2, onAction: (Any?) -> Any?, extra: Function<*>, kind: Int) : this(kind, navController, onAction, extra)

    /**
     * Keeps the primary constructor's order except that kind moves to the end; nothing is
     * type-checked until invoke casts the values.
     */
    constructor(extra: Any?, captured: Any?, onAction: (Any?) -> Any?, kind: Int) : this(kind, captured, onAction, extra)

    /**
     * Fixes kind to 1, the chat-list branch: extra is the message list, and captured is the
     * message id that is drawn highlighted.
     */
    constructor(onAction: (Any?) -> Any?, extra: List<*>, captured: String) : this(1, captured, onAction, extra)

    /**
     * scope is only cast and never read; arg is a navigation entry or an item index depending on
     * kind; changed holds bit flags that only kinds 1 and 2 inspect.
     */
    override fun invoke(scope: Any?, arg: Any?, composer: Any?, changed: Any?): Any? {
        return when (kind) {
            0 -> {
                scope as androidx.compose.animation.f_2
                arg as h2.i
                (changed as Number).toInt()
                val navController = captured as y_2
                val artiProfileViewModel = extra as ArtiProfileViewModel
                // A missing entry value or a missing "id" key yields an empty artiId, which is
                // still passed on.
                val artiId = arg.C.a()?.getString("id") ?: ""
                composer as n_2
                composer.U(-96433306)
                // ConfigStore is built again only when either check is true or composer.I()
                // returns the sentinel androidx.compose.runtime.i.a; otherwise the earlier object
                // is reused.
                val invalid = composer.i(artiProfileViewModel) or composer.i(navController)
                var onBack = composer.I()
                if (invalid || onBack == androidx.compose.runtime.i.a) {
                    onBack = ConfigStore(0, artiProfileViewModel, navController)
                    composer.f0(onBack)
                }
                val onBackAndClearArtiId = onBack as (Any?) -> Any?
                composer.p(false)
                // onAction is forwarded unchanged alongside the back callback.
                AppUtils.BffGoodbyeRoute(artiId, onBackAndClearArtiId, onAction, null, composer, 0)
                Unit
            }
            1 -> {
                scope as androidx.compose.foundation.lazy.c_2
                val index = (arg as Number).toInt()
                composer as n_2
                // Worked example: changed 0 with composer.e(index) true becomes 32 and draws the
                // item; changed 128 with e false becomes 144, which satisfies the skip test below.
                var changedFlags = (changed as Number).toInt()
                val chatMessages = extra as List<ChatMessage>
                // The 0x30 bits are filled in only when the caller left both clear: 32 when
                // composer.e(index) is true, 16 otherwise.
                if ((changedFlags and 0x30) == 0) {
                    changedFlags = changedFlags or (if (composer.e(index)) 32 else 16)
                }
                // Skip when nothing relevant changed and the composer allows skipping.
                if ((changedFlags and 0x91) == 144 && composer.y()) {
                    composer.O()
                } else {
                    composer.U(673847009)
                    var clickCallback = composer.I()
                    if (clickCallback == androidx.compose.runtime.i.a) {
                        // The click callback depends on no input, so it is built once as
                        // IndexedCallback(20) and then reused on every later call.
                        clickCallback = IndexedCallback(20)
                        composer.f0(clickCallback)
                    }
                    val onClick = clickCallback as () -> Any?
                    val itemAction = onAction
                    // The long-click action is rebuilt when the index flag equals 32, when
                    // StringUtils.updateState reports true for onAction, or when the message-list
                    // check is true, so a changed index or list yields a new ChatMessageAction.
                    val invalid = ((changedFlags and 0x70) == 32) or StringUtils.updateState(composer, false, 673848439, itemAction) or composer.i(chatMessages)
                    var longClickCallback = composer.I()
                    if (invalid || longClickCallback == androidx.compose.runtime.i.a) {
                        longClickCallback = ChatMessageAction(index, chatMessages, itemAction)
                        composer.f0(longClickCallback)
                    }
                    val onLongClick = longClickCallback as () -> Any?
                    composer.p(false)
                    // Each field read indexes chatMessages directly, so index must lie within the
                    // list or get throws; a null captured id highlights only messages whose id is
                    // null.
                    LiveChatComponents.ChatMessageItem(
                        com.bumptech.glide.c_2.H(androidx.compose.ui.p_2.b, onClick, onLongClick),
                        chatMessages.get(index).text,
                        chatMessages.get(index).name,
                        chatMessages.get(index).id == captured as String?,
                        composer,
                        0
                    )
                }
                Unit
            }
            2 -> {
                scope as androidx.compose.foundation.lazy.grid.k_2
                val index2 = (arg as Number).toInt()
                val composer3 = composer as n_2
                var flags = (changed as Number).toInt()
                if ((flags and 0x30) == 0) {
                    flags = flags or (if (composer3.e(index2)) 32 else 16)
                }
                if ((flags and 0x91) == 144 && composer3.y()) {
                    composer3.O()
                    Unit
                } else {
                    // The index selects an entry of the Emoticon's items list; an index past its
                    // end throws.
                    val emoticonItem = (extra as Emoticon).items.get(index2)
                    val imageUrl = emoticonItem.image
                    val thumbnailUrl = emoticonItem.thumbnail
                    // With a null captured id, no item that has a non-null id is drawn as
                    // selected.
                    val isSelected = (captured as String?) == emoticonItem.id
                    // The tag embeds the index, so index 3 gives "emoticon_item_3".
                    val itemModifier = j0_2.n(androidx.compose.foundation.layout.b_2.g(U_2.a), "emoticon_item_$index2")
                    composer3.U(1380226337)
                    // The select action is rebuilt when onAction or the item check is true, so it
                    // carries the item now at this index.
                    val invalid = composer3.g(onAction) or composer3.i(emoticonItem)
                    var selectCallback = composer3.I()
                    if (invalid || selectCallback == androidx.compose.runtime.i.a) {
                        selectCallback = EmoticonTagClickAction(onAction, emoticonItem, 1)
                        composer3.f0(selectCallback)
                    }
                    composer3.p(false)
                    JsonDispatcher.EmoticonItemContent(
                        imageUrl,
                        thumbnailUrl,
                        itemModifier,
                        isSelected,
                        selectCallback as () -> Any?,
                        null,
                        composer3,
                        0,
                        32
                    )
                    Unit
                }
            }
            3 -> {
                scope as androidx.compose.animation.f_2
                val entry = arg as h2.i
                (changed as Number).toInt()
                val caller = extra as () -> Any?
                val navController = captured as y_2
                val direction = AuthRoute.directionOf(entry)
                val savedState = entry.C
                // Missing saved values fall back to an empty email and false for marketing
                // consent, while verifiedKey stays null.
                val email = savedState.a()?.getString("email") ?: ""
                val isMarketingAgree = savedState.a()?.getBoolean("isMarketingAgree") ?: false
                val verifiedKey = savedState.a()?.getString("verifiedKey")
                // With no direction or an empty email, nothing is drawn and navController.d() is
                // called instead.
                if (direction != null && email.length > 0) {
                    // Sign-up and password reset both require a verifiedKey; any other direction
                    // reaches the content even when verifiedKey is null.
                    if (direction == Direction.SIGN_UP && verifiedKey == null) {
                        navController.d()
                    } else if (direction == Direction.RESET_PASSWORD && verifiedKey == null) {
                        navController.d()
                    } else {
                        val caller2 = caller
                        val marketingAgree = isMarketingAgree
                        composer as n_2
                        composer.U(1248858082)
                        // The checks cover only what VerifyEmailCallback receives; marketing
                        // consent and verifiedKey skip the callback and go straight to
                        // VerifyEmailContent.
                        val invalid = composer.g(onAction) or composer.i(navController) or composer.g(caller2) or composer.g(email)
                        var doneCallback = composer.I()
                        if (invalid || doneCallback == androidx.compose.runtime.i.a) {
                            doneCallback = VerifyEmailCallback(onAction, navController, caller2, email)
                            composer.f0(doneCallback)
                        }
                        val onDone = doneCallback as (Any?) -> Any?
                        composer.p(false)
                        PasswordScreen.VerifyEmailContent(direction, email, marketingAgree, verifiedKey, onDone, null, composer, 0)
                        Unit
                    }
                } else {
                    navController.d()
                }
                Unit
            }
            else -> {
                scope as androidx.compose.animation.f_2
                val entry = arg as h2.i
                (changed as Number).toInt()
                val navController = captured as y_2
                composer as n_2
                // The Context is read before the guard, so it is read even when the branch then
                // only calls navController.d().
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val direction = AuthRoute.directionOf(entry)
                val savedState = entry.C
                val email = savedState.a()?.getString("email") ?: ""
                val isMarketingAgree = savedState.a()?.getBoolean("isMarketingAgree") ?: false
                // Same guard as kind 3, except that verifiedKey is neither read nor required.
                if (direction != null && email.length > 0) {
                    composer.U(1248934565)
                    val callback = extra as (Any?) -> Any?
                    val context2 = context
                    val onDone = callback
                    // The six checks cover every value handed to VerifyEmailEffectHandler,
                    // including isMarketingAgree through composer.h; any true result builds a new
                    // handler.
                    val invalid = composer.g(onAction) or composer.i(navController) or composer.g(onDone) or composer.i(context2) or composer.g(email) or composer.h(isMarketingAgree)
                    // This cast yields the same captured object as navController above.
                    val navController2 = captured as y_2
                    var readyCallback = composer.I()
                    if (invalid || readyCallback == androidx.compose.runtime.i.a) {
                        readyCallback = VerifyEmailEffectHandler(
                            onAction,
                            onDone,
                            context2,
                            navController2,
                            email,
                            isMarketingAgree
                        )
                        composer.f0(readyCallback)
                    }
                    val onDestinationReady = readyCallback as (Any?) -> Any?
                    composer.p(false)
                    ParcelHelpers.VerifyEmailScreen(direction, email, onDestinationReady, null, null, composer, 0)
                    Unit
                } else {
                    navController.d()
                }
                // Both paths, drawing the screen or calling navController.d(), end by returning
                // Unit.
                Unit
            }
        }
    }

}
