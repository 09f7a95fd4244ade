package com.mimeza.fromm.feature.chat.screen.fan.setting.background

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * imagePath may be null, and two null paths compare equal.
 */
internal class UpdateBackgroundImagePathAction(
    val imagePath: String?,
) : StateTypeDispatcher(com.google.firebase.inappmessaging.internal.p_2(imagePath, 17, false), 8) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateBackgroundImagePathAction) return false
        if (imagePath != other.imagePath) return false
        return true
    }

    override fun hashCode(): Int {
        // A null path hashes to 0, consistent with equals.
        return imagePath?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UpdateBackgroundImagePath(imagePath=$imagePath)"
    }
}
