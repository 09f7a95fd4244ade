/*
 * Uses kind to pick both which screen state apply rebuilds from value and which listener call
 * invoke makes. Kinds 3 to 6 cover image upload, gender editing, browser media removal and the
 * broadcast count. Any other kind, including the 8 set by the four-argument constructor, treats
 * the state as PlaybackState. In invoke, kinds 0 to 2 notify player listeners, and every other
 * kind writes into a MetricsSession.
 */
package androidx.media3.exoplayer

import analytics.MetricsSession
import analytics.TimelineWindow
import com.google.android.exoplayer2.Player
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.fan.model.Profile as FanProfile
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.ImageUploadState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.EditGenderState
import com.mimeza.fromm.feature.inappweb.browser.BrowserState
import com.mimeza.fromm.feature.inappweb.browser.Create
import com.mimeza.fromm.feature.inappweb.browser.Edit
import com.mimeza.fromm.feature.inappweb.browser.EmptyContent
import com.mimeza.fromm.feature.inappweb.browser.ListContent
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastViewModelState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import livestream.LiveMeta
import mediaevents.MediaListenerEvent
import mediaplayer.PlayerListener
import mediaplayer.PlayerPosition
import playerevents.PlayerListenerEvent

/**
 * 화면 상태를 갱신하거나 리스너에 정수 값을 전달하는 액션 클래스입니다.
 */
class StateUpdateAction(val value: Int, val kind: Int) : MediaListenerEvent, PlayerListenerEvent, Reducer {

    /**
     * Keeps only value; timelineWindow and both positions are dropped, and kind is fixed at 8,
     * which reaches the PlaybackState branch in apply and the MetricsSession branch in invoke.
     */
    constructor(timelineWindow: TimelineWindow, value: Int, position: PlayerPosition, otherPosition: PlayerPosition) : this(value, 8)

    override fun apply(state: MviState): MviState = when (kind) {
        3 -> (state as ImageUploadState).copy(
            capturedUri = value
        )
        4 -> {
            val current = state as EditGenderState
            // Reads value as a Gender ordinal; a negative or too-large ordinal becomes NONE, and
            // the chosen gender fills both constructor fields.
            val value = FanProfile.Gender.values().getOrElse(value) { FanProfile.Gender.NONE }
            EditGenderState(value, value)
        }
        5 -> {
            val current = state as BrowserState
            // Treats value as the index to drop, so an out-of-range value leaves the list
            // unchanged. In create mode, items [a, b, c] with value 1 become [a, c], and [a] with
            // value 0 becomes EmptyContent.
            when (val ui = current.uiState) {
                // 생성 모드에서는 로컬 미디어 목록을 갱신한다.
                is Create -> {
                    // localMedia가 ListContent가 아니면 빈 목록으로 본다.
                    val currentUris = (ui.localMedia as? ListContent)?.items ?: emptyList<String>()
                    // 삭제 대상 인덱스를 제외한 새 목록을 생성한다.
                    val updated = currentUris.filterIndexed { index, _ -> index != value }
                    // 빈 목록이면 EmptyContent, 아니면 ListContent로 전환한다.
                    current.copy(
                        uiState = ui.copy(
                            localMedia = if (updated.isEmpty()) EmptyContent else ListContent(updated),
                        ),
                    )
                }
                // 편집 모드에서는 media 목록에서 해당 인덱스를 제거한다.
                is Edit -> {
                    // Unlike create mode, an emptied media list stays an empty list here.
                    val updated = ui.media.filterIndexed { index, _ -> index != value }
                    current.copy(
                        uiState = ui.copy(
                            media = updated,
                        ),
                    )
                }
            }
        }
        6 -> {
            val s = state as BroadcastViewModelState
            // Passes value to LiveMeta.withCount without comparing it to the current count, unlike
            // the PlaybackState branch.
            s.copy(
                liveMeta = LiveMeta.withCount(
                    s.liveMeta,
                    value,
                ),
            )
        }
        else -> {
            val s = state as PlaybackState
            val oldLiveMeta = s.liveMeta
            // Applies only a larger value: count 10 with value 12 calls withCount, while value 8
            // keeps the old LiveMeta.
            val newLiveMeta = if (value > oldLiveMeta.count) LiveMeta.withCount(oldLiveMeta, value) else oldLiveMeta
            s.copy(liveMeta = newLiveMeta)
        }
    }

    /**
     * Kinds 0 and 1 target PlayerListener, kind 2 targets Player.Listener, and any other kind
     * casts the listener to MetricsSession.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                (listener as PlayerListener).onRepeatModeChanged(value)
            }
            1 -> {
                (listener as PlayerListener).onStateChanged(value)
            }
            2 -> {
                (listener as Player.Listener).onRepeatModeChanged(value)
            }
            else -> {
                val session = listener as MetricsSession
                // Sets isSeeking to true for value 1 and never resets it, while
                // discontinuityReason is written for every value.
                if (value == 1) {
                    session.isSeeking = true
                }
                session.discontinuityReason = value
            }
        }
    }
}
