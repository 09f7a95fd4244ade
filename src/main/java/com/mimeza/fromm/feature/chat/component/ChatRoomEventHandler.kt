/*
 * Turns chat screen events into calls on one callback, and the mode fixed at construction decides
 * what invoke does. In mode 0 the value passed to invoke is a DisposableEffectScope. The handler
 * resets the snack bar state, listens for the recording error broadcast while the effect is
 * active, and forwards each broadcast's error code as a SnackbarMessage. In every other mode the
 * value is a screen event, which is matched against known kinds and turned into a localized
 * SnackbarMessage through stringOrEmpty. The only state is the context and callback held from
 * construction.
 */
package com.mimeza.fromm.feature.chat.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.content.ContextCompat
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.feature.chat.R
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomSnackBarKindA
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomSnackBarKindB
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomSnackBarKindC
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomSnackBarKindD
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomSnackBarKindE
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomSnackBarKindF
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomSnackBarKindG
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomSnackBarKindH
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomSnackBarNone
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomViewState
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplySnackBarKindA
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplySnackBarKindB
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplySnackBarKindC
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplySnackBarKindD
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplySnackBarKindE
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplySnackBarKindF
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplySnackBarKindG
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplySnackBarKindH
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomSnackBarKindA
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomSnackBarKindB
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomSnackBarKindC
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomSnackBarKindD
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomSnackBarKindE
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomSnackBarKindF
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomSnackBarKindG
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomSnackBarKindI
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomSnackBarKindZ
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.MessageCountExceeded
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.MessageLengthExceeded
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.MessageLimitIntent

/**
 * Shared handler for the chat screens. [mode] selects the work:
 * 0 registers the recording error receiver inside a DisposableEffect,
 * 1, 2 and any other value map arti chat room, arti reply and fan chat room
 * snack bar events to a [SnackbarMessage].
 */
class ChatRoomEventHandler(
    private val mode: Int,
    private val context: Context?,
    private val callback: (Any?) -> Unit,
) : (Any?) -> Any? {

    /**
     * Builds a mode 0 handler, so an instance made this way expects a DisposableEffectScope in
     * invoke and needs a non-null context.
     */
    constructor(callback: (Any?) -> Unit, context: Context?) : this(0, context, callback)

    // Formats the resource even without arguments, returning "" when there is no context
    private fun stringOrEmpty(resId: Int, vararg args: Any?): String =
        context?.getString(resId, *args) ?: ""

    /**
     * The value is cast to the type its mode expects, so any other type throws ClassCastException.
     * Mode 0 returns the result of onDispose, which a DisposableEffect block needs as its last
     * expression. The other modes return Unit after exactly one callback call.
     */
    override fun invoke(value: Any?): Any? {

        when (mode) {
            0 -> {
                val scope = value as DisposableEffectScope
                // Clears the current snack bar state before listening, so the callback receives
                // both ArtiChatRoomSnackBarNone and SnackbarMessage values and must accept each.
                callback(ArtiChatRoomSnackBarNone)
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        // A broadcast without an errorCode extra still produces a message, with
                        // empty text.
                        callback(SnackbarMessage(intent?.getStringExtra("errorCode") ?: ""))
                    }
                }

                val intentFilter = IntentFilter("com.mimeza.fromm.star.ACTION_RECORDING_ERROR")
                // Throws NullPointerException when context is null. RECEIVER_NOT_EXPORTED keeps
                // broadcasts from other apps out, and the same context is used to unregister in
                // onDispose.
                ContextCompat.registerReceiver(
                    context!!,
                    receiver,
                    intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED
                )

                // Runs when the effect leaves composition or restarts: the receiver is
                // unregistered first and only then is the state reset, so every registration is
                // paired with one unregistration.
                return scope.onDispose {
                    context.unregisterReceiver(receiver)
                    callback(ArtiChatRoomSnackBarNone)
                }
            }

            1 -> {
                val snackBar = value as ChatRoomViewState

                // Stays empty for any state not listed below, including ArtiChatRoomSnackBarNone,
                // so such states still emit a SnackbarMessage with empty text.
                var errorMessage = ""

                // Matches singleton states by equality. Letters differ between screens: KindE here
                // and KindF in the reply mode both show toast_message_kind_e.
                when (snackBar) {
                    ArtiChatRoomSnackBarKindE -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_kind_e)
                    }

                    ArtiChatRoomSnackBarKindF -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_error_rts_01)
                    }

                    ArtiChatRoomSnackBarKindG -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_error_rts_02)
                    }

                    ArtiChatRoomSnackBarKindH -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_error_rts_03)
                    }

                    ArtiChatRoomSnackBarKindC -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_error_jts_01)
                    }

                    ArtiChatRoomSnackBarKindD -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_error_jts_03)
                    }

                    ArtiChatRoomSnackBarKindB -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_w_002)
                    }

                    ArtiChatRoomSnackBarKindA -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_w_001)
                    }
                }

                // Reached on every mode 1 call, whether or not a case matched.
                callback(SnackbarMessage(errorMessage))
            }

            2 -> {
                val state = value as ReplyState

                var errorMessage = ""

                // Follows the same pattern as mode 1 with its own mapping. KindA and KindB use
                // w_001 and w_002 as in mode 1, while KindC and KindE use jts_02 and jts_04, which
                // mode 1 never uses.
                when (state) {
                    ArtiReplySnackBarKindF -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_kind_e)
                    }

                    ArtiReplySnackBarKindG -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_error_rts_01)
                    }

                    ArtiReplySnackBarKindH -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_error_rts_02)
                    }

                    ArtiReplySnackBarKindC -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_error_jts_02)
                    }

                    ArtiReplySnackBarKindE -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_error_jts_04)
                    }

                    ArtiReplySnackBarKindD -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_error_jts_03)
                    }

                    ArtiReplySnackBarKindA -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_w_001)
                    }

                    ArtiReplySnackBarKindB -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_w_002)
                    }
                }

                callback(SnackbarMessage(errorMessage))
            }

            else -> {
                val event = value as MessageLimitIntent

                var errorMessage = ""

                // Uses type checks so that kinds carrying data are smart-cast, which gives access
                // to limit, count and interval below.
                when (event) {
                    is FanChatRoomSnackBarKindZ -> {
                        errorMessage = stringOrEmpty(R.string.toast_kind_z)
                    }

                    is FanChatRoomSnackBarKindA -> {
                        errorMessage = stringOrEmpty(R.string.toast_w_001)
                    }

                    is FanChatRoomSnackBarKindB -> {
                        errorMessage = stringOrEmpty(R.string.toast_w_002)
                    }

                    is FanChatRoomSnackBarKindC -> {
                        errorMessage = stringOrEmpty(R.string.toast_kind_c)
                    }

                    is FanChatRoomSnackBarKindF -> {
                        errorMessage = stringOrEmpty(R.string.toast_kind_f)
                    }

                    is FanChatRoomSnackBarKindG -> {
                        errorMessage = stringOrEmpty(R.string.toast_error_rts_01)
                    }

                    is FanChatRoomSnackBarKindI -> {
                        errorMessage = stringOrEmpty(R.string.toast_w_007)
                    }

                    is FanChatRoomSnackBarKindD -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_w_001)
                    }

                    is FanChatRoomSnackBarKindE -> {
                        errorMessage = stringOrEmpty(R.string.toast_message_w_002)
                    }

                    is MessageLengthExceeded -> {
                        // The limit is the only format argument; for example, a limit of 200 is
                        // passed alone to getString and fills the string's single placeholder.
                        errorMessage =
                            stringOrEmpty(R.string.toast_kind_max_length, event.limit)
                    }

                    is MessageCountExceeded -> {
                        // Arguments are positional: count fills the first placeholder and interval
                        // the second. For example, count 5 and interval 10 are passed in that
                        // order, so swapping them here or in the resource shows the numbers
                        // reversed.
                        errorMessage = stringOrEmpty(
                            R.string.toast_kind_max_count,
                            event.count,
                            event.interval
                        )
                    }
                }

                // As in the other modes, an unmatched event yields an empty message, which is
                // still sent.
                callback(SnackbarMessage(errorMessage))
            }

        }

        // Every non-zero mode ends here, because mode 0 has already returned.
        return Unit

    }
}
