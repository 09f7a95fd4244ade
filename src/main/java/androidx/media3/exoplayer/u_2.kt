/*
 * Picks one of two roles from the type fixed at construction. As a listener event, it reports the
 * flag to a playback listener as a shuffle-mode or skip-silence change. As a reducer, it casts the
 * incoming state to one screen-specific class and returns a copy with fields driven by the flag.
 * The two switches share only type and flag.
 */
package androidx.media3.exoplayer

import com.google.android.exoplayer2.Player
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomState
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState
import com.mimeza.fromm.feature.chat.screen.common.translation.TranslationState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState
import com.mimeza.fromm.feature.fan.auth.screen.terms.TermsState
import com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmState
import com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingState
import com.mimeza.fromm.feature.inappweb.browser.BrowserState
import com.mimeza.fromm.feature.inappweb.browser.Create
import com.mimeza.fromm.feature.inappweb.browser.Edit
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderState
import legacyutil.Consumer
import player.PlaybackListener
import util.ListenerEvent

// Listener event and state reducer whose action is selected by [type]
class u_2(
    val type: Int,
    val flag: Boolean,
) : ListenerEvent, Consumer, Reducer {
    /**
     * Types 0 and 1 cast to PlaybackListener, while 2 and every other value cast to
     * Player.Listener. So any type above 2, reducer types included, lands on the skip-silence
     * call, and a listener of the wrong kind throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val listener = value as PlaybackListener
                listener.onShuffleModeEnabledChanged(flag)
            }
            1 -> {
                val listener = value as PlaybackListener
                listener.onSkipSilenceEnabledChanged(flag)
            }
            2 -> {
                val listener = value as Player.Listener
                listener.onShuffleModeEnabledChanged(flag)
            }
            else -> {
                val listener = value as Player.Listener
                listener.onSkipSilenceEnabledChanged(flag)
            }
        }
    }

    /**
     * Types 4 to 20 each expect one state class. Every other value, 0 to 3 included, is cast to
     * ImageSliderState, and a mismatched state throws ClassCastException.
     */
    override fun reduce(state: MviState): MviState {
        when (type) {
            4 -> {
                val chatRoomState = state as ChatRoomState
                // Besides setting isRefreshing from the flag, this empties the message list, drops
                // any toast and forces replyOnlineStatusEnabled on, whatever the flag.
                return chatRoomState.copy(replyOnlineStatusEnabled = true, messages = emptyList(), toastMessage = null, isRefreshing = flag)
            }
            5 -> {
                val chatRoomState = state as ChatRoomState
                return chatRoomState.copy(isMenuOpen = flag)
            }
            6 -> {
                val chatRoomState = state as ChatRoomState
                // Only switching translation on changes the buffer: flag true clears its hour, and
                // flag false keeps the existing buffer.
                val buffer = if (flag) {
                    chatRoomState.eventBuffer.copy(hour = false)
                } else {
                    chatRoomState.eventBuffer
                }
                return chatRoomState.copy(isTranslationOn = flag, eventBuffer = buffer)
            }
            7 -> {
                val replyState = state as ArtiReplyState
                return replyState.copy(isActive = flag)
            }
            8 -> {
                val translationState = state as TranslationState
                return translationState.copy(isLoading = flag)
            }
            9 -> {
                val fanState = state as FanChatRoomState
                return fanState.copy(isTranslationEnabled = flag)
            }
            10 -> {
                val termsState = state as TermsState
                // Every item gets the same checked value, so flag true checks all of them. The
                // result comes from the constructor with the mapped items, not from a copy of the
                // old state.
                return TermsState(termsState.items.map { it.copy(isChecked = flag) })
            }
            // Types 11 and 12, like 13 and 14, ignore the incoming state and build a new one from
            // the flag alone, so each pair gives identical results.
            11 -> return AlarmState(marketingNotificationEnabled = flag)
            12 -> return AlarmState(marketingNotificationEnabled = flag)
            13 -> return GlobalSettingState(deleteAccountTypeConfirmLoading = flag)
            14 -> return GlobalSettingState(deleteAccountTypeConfirmLoading = flag)
            15 -> {
                val browserState = state as BrowserState
                return if (flag) {
                    // The load error is cleared either way. With flag true, the page state becomes
                    // a new instance of the same kind (Create stays Create, anything else becomes
                    // Edit) and refreshing stops.
                    browserState.copy(isReadOnlyPageLoadError = false, pageState = if (browserState.pageState is Create) Create() else Edit(), isRefreshing = false)
                } else {
                    browserState.copy(isReadOnlyPageLoadError = false)
                }
            }
            16 -> {
                val broadcastState = state as BroadcastState
                // Inverted: flag true disables article replies.
                return broadcastState.copy(articlesReplyEnabled = !flag)
            }
            17 -> {
                val playbackState = state as PlaybackState
                return playbackState.copy(isPIPMode = flag)
            }
            18 -> {
                val playbackState = state as PlaybackState
                // Inverted: flag true hides the controls.
                return playbackState.copy(isControlsVisible = !flag)
            }
            19 -> {
                val playbackState = state as PlaybackState
                return playbackState.copy(isVideoLoading = flag)
            }
            20 -> {
                val playbackState = state as PlaybackState
                return playbackState.copy(isKeyboardVisible = flag)
            }
            else -> {
                val imageSliderState = state as ImageSliderState
                return imageSliderState.copy(isLoading = flag)
            }
        }
    }
}
