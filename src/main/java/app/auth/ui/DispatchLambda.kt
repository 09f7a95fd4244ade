/*
 * DispatchLambda is a zero-argument function object whose single invoke picks one behaviour by the
 * integer kind, casting the captured receiver and argument to whatever types that branch expects.
 * Branches forward a value or action to a captured callback, call a view model's onAction, pop a
 * dialog stack, build chat paging sources, decode an image or filter search results. Nothing is
 * stored besides the three constructor fields, so callers must pair each kind with a receiver and
 * argument of matching types, or invoke fails with ClassCastException. The secondary constructor
 * fixes kind 15 for the audio play controls.
 */
package app.auth.ui

import android.content.Intent
import android.graphics.ImageDecoder
import androidx.compose.foundation.layout.a0_2
import androidx.compose.runtime.N0_2
import androidx.compose.runtime.Z_2
import androidx.compose.ui.platform.K0_2
import androidx.compose.ui.platform.g0_2
import androidx.navigation.compose.q_2
import coil3.decode.s_2
import com.mimeza.fromm.common.compose.components.dialog.ConfirmDialog
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorContent
import com.mimeza.fromm.domain.chat.usecases.ChatMessageHistoryPagingSource
import com.mimeza.fromm.domain.chat.usecases.MediaMessagePagingParams
import com.mimeza.fromm.domain.chat.usecases.MediaMessagePagingUseCase
import com.mimeza.fromm.domain.chat.usecases.SoundMessagePagingParams
import com.mimeza.fromm.domain.chat.usecases.SoundMessagePagingUseCase
import com.mimeza.fromm.feature.chat.component.AudioRecordPlayState
import com.mimeza.fromm.feature.chat.component.ChatComposerState
import com.mimeza.fromm.feature.chat.component.message.ArtiAccountItem
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickAudioPause
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickAudioPlay
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.OnClickAudioStop
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyViewModel
import com.mimeza.fromm.feature.chat.screen.arti.reply.OnSheetHidden
import com.mimeza.fromm.feature.chat.screen.arti.reply.OnSheetVisible
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ArtiChatSettingUiState
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ArtiChatSettingViewModel
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ConfirmArtiSetting
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatroomUiState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatroomViewModel
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.OnClickSelectedMessage
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.ConfirmFanSetting
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.FanChatSettingUiState
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.FanChatSettingViewModel
import com.mimeza.fromm.feature.fan.auth.route.Direction
import com.mimeza.fromm.feature.fan.auth.screen.email.OnClickComplete
import com.mimeza.fromm.feature.fan.auth.screen.terms.OnClickTermsCheckAll
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import com.mimeza.fromm.feature.fan.profile.component.LogoutDialogState
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.OnClickSubmit
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.OthersProfileLaunchViewModel
import com.mimeza.fromm.feature.fan.settings.SettingsActivity
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.EmoticonSettingsViewModel
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.EmoticonStoreDialog
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.OnEmoticonStoreDialogConfirmClick
import com.mimeza.fromm.feature.favorite.screen.FavoriteSearchState
import java.nio.ByteBuffer
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.text.Regex
import app.entry.DatedEntry
import app.friends.NormalFriend
import app.friends.BestFriend
import app.model.PhoneCountry
import app.navigation.graph.NavigationGraph
import app.option.SelectedOption

// ---------------------------------------------------------------------------
// Zero-arg lambda that dispatches on [kind] over a captured receiver and argument
// ---------------------------------------------------------------------------

class DispatchLambda(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : () -> Any? {

    /**
     * The result type depends on the branch: Unit for most callbacks, Boolean for 6, a list for 9
     * and the search branch, a drawable for 10 and a paging source for 13 and 14. Any kind outside
     * 0 to 28, negatives included, lands in the final search branch.
     */
    override fun invoke(): Any? =
        when (kind) {
            // Sends the negation of the state's current value, so a checked box (true) produces
            // OnClickTermsCheckAll(false) and an unchecked one produces true.
            0 -> (receiver as (Any?) -> Unit)(OnClickTermsCheckAll(!(argument as N0_2<Boolean>).value))

            // The friend object is passed through unchanged; kind 2 does the same for BestFriend.
            1 -> (receiver as (Any?) -> Unit)(argument as NormalFriend)

            2 -> (receiver as (Any?) -> Unit)(argument as BestFriend)

            // The navigation receiver only scopes the block through with; the activity itself
            // starts SettingsActivity and then receives the transition call.
            3 -> {
                val navigation = receiver as NavigationGraph
                val fanHomeActivity = argument as FanHomeActivity

                with(navigation) {
                    fanHomeActivity.startActivity(Intent(fanHomeActivity, SettingsActivity::class.java))
                    // Screen transition animation resource
                    Q2.d_2.m(fanHomeActivity, com.mimeza.fromm.fan.R.anim.anim_open_enter)
                }
                // Returning Unit explicitly makes the branch's value Unit rather than whatever the
                // with block yields.
                Unit
            }

            // Only the option's inner value reaches the callback, not the SelectedOption wrapper.
            4 -> (receiver as (Any?) -> Unit)((argument as SelectedOption).value)

            // Only the id of the entry's data is forwarded, so the callback never sees the date.
            5 -> (receiver as (Any?) -> Unit)(((argument as DatedEntry).data).id)

            // Yields true only when the call returns a positive number; zero or a negative result
            // gives false.
            6 -> (receiver as a0_2).d(argument as Y.c_2) > 0

            7 -> (receiver as Regex).b(argument as CharSequence)

            8 -> {
                (receiver as q_2).e(argument as h2.i, false)
                Unit
            }

            // Always a one-element list holding the receiver and argument as a pair.
            9 -> listOf(Pair(receiver as U2.f_2, argument as rd.d_2))

            10 -> {
                val result = receiver as coil3.gif.b_2
                val animatedBooleansToUpdate = argument as BooleanRef
                // use closes the opened resource once decoding finishes, including when decoding
                // throws.
                K5.b_2.v(result.a, result.c).use {
                    // When the first call returns null, the fallback reads the whole content into
                    // a direct ByteBuffer sized from the reported length and builds the
                    // ImageDecoder source from that buffer.
                    val source = M.c_2.c0(it, result.b, true) ?: it.Z().use { si ->
                        si.g(Long.MAX_VALUE)

                        ByteBuffer
                            .allocateDirect(si.e().b.toInt())
                            .apply {
                                // Reads repeatedly until H() reports true, filling the buffer
                                // chunk by chunk.
                                while (!si.e().H()) {
                                    si.e().read(this)
                                }

                                // flip sets the limit to the bytes written and the position back
                                // to zero. ImageDecoder reads a buffer from its position to its
                                // limit, so without flip it would see no remaining bytes.
                                flip()
                            }
                    }.let { byteBuffer ->
                        ImageDecoder.createSource(byteBuffer)
                    }

                    // The same BooleanRef the caller holds is handed to the listener built by s_2,
                    // so whatever the listener writes to it stays visible to the caller after
                    // decoding.
                    ImageDecoder.decodeDrawable(source, s_2(result, animatedBooleansToUpdate, 1))
                }
            }

            11 -> {
                val scope = receiver as ConfirmDialog
                val dialogController = argument as DialogController
                // onConfirm runs before the stack changes, so the callback still sees this dialog
                // on the stack.
                scope.onConfirm.invoke()
                // Drop the closed dialog and show the one below it, if any
                val dialogStack = dialogController.dialogStack
                kotlin.collections.p_2.Z0(dialogStack)
                val topDialog = kotlin.collections.p_2.F0(dialogStack)
                // currentDialog is set to whatever F0 yields from the stack after the Z0 call.
                dialogController.currentDialog.value = topDialog
                Unit
            }

            // Follows the same confirm-then-pop sequence as kind 11; only the receiver type
            // differs.
            12 -> {
                val scope = receiver as UnknownErrorContent
                val dialogController = argument as DialogController
                scope.onConfirm.invoke()
                val dialogStack = dialogController.dialogStack
                kotlin.collections.p_2.Z0(dialogStack)
                val topDialog = kotlin.collections.p_2.F0(dialogStack)
                dialogController.currentDialog.value = topDialog
                Unit
            }

            13 -> {
                val paging = receiver as SoundMessagePagingUseCase
                val args = argument as SoundMessagePagingParams
                // A fresh repository is fetched from the provider on every invoke, so each paging
                // source gets its own get() result.
                val chatRepository = paging.factory
                val lastMessageAt = args.lastMessageAt
                val chatroomId = args.chatroomId
                // Filters history to the single type "sound". The last argument is always true
                // here, while kind 14 takes it from the params.
                val type1 = listOf("SOUND".lowercase())
                ChatMessageHistoryPagingSource(chatRepository.component.singletonComponent.chatRepositoryProvider.get(), lastMessageAt, chatroomId, type1, true)
            }

            14 -> {
                val paging = receiver as MediaMessagePagingUseCase
                val args = argument as MediaMessagePagingParams
                val chatRepository = paging.factory
                val lastMessageAt = args.lastMessageAt
                val chatroomId = args.chatroomId
                // Media history covers the two types "image" and "video"; the flag comes from
                // args.isServerPushEnabled.
                val type2 = listOf("IMAGE".lowercase(), "VIDEO".lowercase())
                val isServerPushEnabled = args.isServerPushEnabled
                ChatMessageHistoryPagingSource(chatRepository.component.singletonComponent.chatRepositoryProvider.get(), lastMessageAt, chatroomId, type2, isServerPushEnabled)
            }

            15 -> (receiver as (Any?) -> Unit)((argument as AudioRecordPlayState).let {
                // The mapping depends on declaration order: ordinal 0 sends Play, 1 Pause and 2
                // Stop. Reordering the enum changes which action is sent, and any other ordinal
                // throws NoWhenBranchMatchedException.
                when (it.ordinal) {
                    0 -> OnClickAudioPlay
                    1 -> OnClickAudioPause
                    2 -> OnClickAudioStop
                    else -> throw NoWhenBranchMatchedException()
                }
            })

            16 -> {
                // The focus call runs first, then the argument callback, whose return value
                // becomes the branch result.
                androidx.compose.ui.focus.g_2.a(receiver as androidx.compose.ui.focus.g_2)
                (argument as () -> Unit)()
            }

            17 -> {
                val state = receiver as ChatComposerState
                val onClickSwitchSendButton = argument as () -> Unit

                // When canSend is false the click does nothing and the branch still returns Unit.
                if (state.canSend) {
                    onClickSwitchSendButton()
                }
                Unit
            }

            18 -> {
                val artiAccount = receiver as ArtiAccountItem
                // The account's own onClick runs before the extra callback passed as argument.
                artiAccount.onClick.invoke()
                (argument as () -> Unit)()
            }

            19 -> {
                val scope = receiver as androidx.compose.material3.T_2
                val viewModel = argument as ArtiReplyViewModel

                // Sends OnSheetVisible when c() is true and OnSheetHidden otherwise, so every
                // invoke sends exactly one of the two.
                if (scope.c()) {
                    viewModel.onAction(OnSheetVisible)
                } else {
                    viewModel.onAction(OnSheetHidden)
                }
            }

            20 -> {
                val viewModel = receiver as ArtiChatSettingViewModel
                // State is read when invoke runs, so canConfirm reflects the latest value rather
                // than the one seen at creation.
                val state = (argument as Z_2<ArtiChatSettingUiState>).value

                if (state.canConfirm) {
                    viewModel.onAction(ConfirmArtiSetting)
                }
                Unit
            }

            // Passes the Int returned by the pager's i() to the callback.
            21 -> {
                (receiver as (Int) -> Unit)((argument as androidx.compose.foundation.pager.s_2).i())
            }

            // The !! throws NullPointerException when no message is selected at click time.
            22 -> {
                (receiver as FanChatroomViewModel).onAction(
                    OnClickSelectedMessage((argument as Z_2<FanChatroomUiState>).value.selectedMessage!!),
                )
            }

            23 -> {
                val viewModel = receiver as FanChatSettingViewModel
                // Mirrors kind 20 for the fan settings: confirm is sent only when canConfirm is
                // true.
                val state = (argument as Z_2<FanChatSettingUiState>).value

                if (state.canConfirm) {
                    viewModel.onAction(ConfirmFanSetting)
                }
                Unit
            }

            // Wraps the direction in OnClickComplete before forwarding it.
            24 -> {
                (receiver as (Any?) -> Unit)(OnClickComplete(argument as Direction))
            }

            // The chosen country goes to the callback as is.
            25 -> (receiver as (Any?) -> Unit)(argument as PhoneCountry)

            // The logout dialog is hidden before the argument callback runs.
            26 -> {
                (receiver as LogoutDialogState).showLogoutDialog.value = false
                (argument as () -> Unit)()
            }

            27 -> {
                // The controller may be null. Only a non-null one is cast to g0_2 and has a()
                // called on it; OnClickSubmit is sent in either case.
                val keyboardController = receiver as K0_2?
                with(argument as OthersProfileLaunchViewModel) {
                    if (keyboardController != null) {
                        (keyboardController as g0_2).a()
                    }
                    onAction(OnClickSubmit)
                }
            }

            // Only the dialog's emoticonId reaches the view model.
            28 -> {
                (receiver as EmoticonSettingsViewModel).onAction(
                    OnEmoticonStoreDialogConfirmClick(
                        (argument as EmoticonStoreDialog).emoticonId,
                    ),
                )
            }

            else -> {
                // An empty query returns the item list unchanged. Otherwise the query is
                // lowercased before matching, so "Ab" is checked as "ab" against each item's
                // searchKeywords.
                val scope = receiver as FavoriteSearchState
                val query = argument as String

                if (query.isNotEmpty()) {
                    scope.items.filter { notFriend ->
                        notFriend.searchKeywords.containsKeyword(query.lowercase())
                    }
                } else {
                    scope.items
                }
            }
        }

    /** Click handler that maps the current [AudioRecordPlayState] to a chatroom action. */
    constructor(state: AudioRecordPlayState, onAction: Function1<*, *>) : this(
        kind = 15,
        receiver = onAction,
        argument = state,
    )
}
