package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.models.PublishType
import com.mimeza.fromm.domain.live.models.VideoQualityOption
import com.mimeza.fromm.feature.live.component.ChatViewSize
import liveevent.ChatMessage
import liveroom.LiveMeta
import livemodels.ControlFlags
import livemodels.EncodingSettings
import livemodels.LiveRoomInfo

/**
 * State of the broadcast screen. launchParams holds channelId first and liveRoomId second;
 * streamProfile is the encoder profile of the chosen quality (null until it is known).
 */
data class BroadcastState(
    val launchParams: Pair<String, String>,
    val liveRoomInfo: LiveRoomInfo,
    val liveMeta: LiveMeta,
    val controlFlags: ControlFlags,
    val liveState: LiveState,
    val publishType: PublishType,
    val viewType: ViewType,
    val streamProfile: EncodingSettings?,
    val chatViewSize: ChatViewSize,
    val isLoading: Boolean,
    val isMuted: Boolean,
    val isFlashOn: Boolean,
    val isCameraFront: Boolean,
    val saveDraftMessage: Triple<String, Int, Int>,
    val showSaveDraftDialog: Boolean,
    val chatMessages: List<ChatMessage>,
    val isFreeze: Boolean,
    val videoQualityOption: VideoQualityOption,
    val encodingSettings: EncodingSettings,
    val showWillEndView: Boolean = false,
    val buffering: Boolean = false,
) : MviState {
    /** NONE before the room is known, PREVIEW before going on air, STANDBY while connecting, ON_AIR, END after it. */
    enum class ViewType { NONE, ON_AIR, PREVIEW, STANDBY, END }
}
