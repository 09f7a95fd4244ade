package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.domain.live.models.PublishType

/** What the broadcast screen hands its view model. */
interface BroadcastEvent : MviAction {
    /** Open the room (channel id, live room id); a re-request comes back after a drop. */
    data class Launch(val launchParams: Pair<String, String>, val isReRequest: Boolean) : BroadcastEvent

    /** Read the chosen video quality and its encoder profile. */
    data object InitVideoQuality : BroadcastEvent

    /** Put the room on air (or resume it). */
    data class Publish(val publishType: PublishType) : BroadcastEvent

    /** The stream dropped: try to recover, checking again after [ms]. */
    data class Reconnect(val ms: Long) : BroadcastEvent

    /** Fetch the chat messages missed while away. */
    data object RestoreRecentMessages : BroadcastEvent

    /** Send a chat message. */
    data class SendMessage(val text: String) : BroadcastEvent

    /** The broadcaster asks to close. */
    data object Close : BroadcastEvent
}
