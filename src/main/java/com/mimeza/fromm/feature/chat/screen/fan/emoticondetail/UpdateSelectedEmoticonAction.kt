/*
 * Holds a selected emoticon item id as a value that compares, hashes and prints by that id alone.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail

import com.google.firebase.inappmessaging.internal.p_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

internal class UpdateSelectedEmoticonAction(
    val emoticonItemId: String,
) : StateTypeDispatcher(p_2(emoticonItemId, 16, false), 7) {

    /**
     * Two actions with the same id string are equal, since the superclass arguments come only from
     * that id and constants.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateSelectedEmoticonAction) return false
        if (emoticonItemId != other.emoticonItemId) return false
        return true
    }

    override fun hashCode(): Int {
        return emoticonItemId.hashCode()
    }

    /**
     * The printed name drops the Action suffix.
     */
    override fun toString(): String {
        return "UpdateSelectedEmoticon(emoticonItemId=$emoticonItemId)"
    }
}
