/*
 * Both an action and a reducer. It swaps only the background image path in the current state and
 * keeps the room id.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

internal class UpdateBackgroundImagePathAction(
    val imagePath: String?,
) : Reducer, ChatBackgroundAction {
    /**
     * The state must already be a ChatBackgroundState or the cast throws. A null path clears the
     * image.
     */
    override fun reduce(state: MviState): MviState = (state as ChatBackgroundState).copy(backgroundImagePath = imagePath)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateBackgroundImagePathAction) return false
        if (imagePath != other.imagePath) return false
        return true
    }

    override fun hashCode(): Int {
        // A null path hashes to 0, matching equals, which treats two null paths as equal.
        return imagePath?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UpdateBackgroundImagePath(imagePath=$imagePath)"
    }
}
