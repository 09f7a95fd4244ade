/*
 * A reducer that replaces the whole chat background state with a new one built from a room id and
 * an optional image path.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

internal class InitializeBackgroundAction(
    val hostChatRoomId: String,
    val backgroundImagePath: String?,
) : Reducer {
    /**
     * The incoming state is ignored, so no earlier field survives. For example, with a null path
     * any state reduces to ChatBackgroundState(hostChatRoomId, null).
     */
    override fun reduce(state: MviState): MviState = ChatBackgroundState(hostChatRoomId, backgroundImagePath)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitializeBackgroundAction) return false
        if (hostChatRoomId != other.hostChatRoomId) return false
        if (backgroundImagePath != other.backgroundImagePath) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hostChatRoomId.hashCode()
        // A null path adds 0, so the hash is 31 times the id hash, plus either 0 or the path hash.
        result = 31 * result + (backgroundImagePath?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed name is Initialize, without the Action suffix.
     */
    override fun toString(): String {
        return "Initialize(" +
                "hostChatRoomId=$hostChatRoomId, " +
                "backgroundImagePath=$backgroundImagePath)"
    }
}
