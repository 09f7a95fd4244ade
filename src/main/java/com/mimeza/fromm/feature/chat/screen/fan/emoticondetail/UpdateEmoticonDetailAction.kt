/*
 * Carries an emoticon and whether the purchase button shows, as a value compared, hashed and
 * printed by both fields.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail

import com.google.firebase.messaging.o_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import app.chat.model.Emoticon

internal class UpdateEmoticonDetailAction(
    val emoticon: Emoticon,
    val isPurchaseButtonVisible: Boolean,
) : StateTypeDispatcher(o_2(emoticon, isPurchaseButtonVisible, 1), 7) {

    /**
     * Two actions are equal only when both the emoticon and the visibility flag match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateEmoticonDetailAction) return false
        if (emoticon != other.emoticon) return false
        return isPurchaseButtonVisible == other.isPurchaseButtonVisible
    }

    /**
     * Uses the usual 31-multiplier mix of both fields, so actions that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = emoticon.hashCode()
        result = 31 * result + isPurchaseButtonVisible.hashCode()
        return result
    }

    /**
     * The printed name is UpdateEmoticonDetail, without the Action suffix.
     */
    override fun toString(): String {
        return "UpdateEmoticonDetail(" +
            "emoticon=$emoticon, " +
            "isPurchaseButtonVisible=$isPurchaseButtonVisible)"
    }
}
