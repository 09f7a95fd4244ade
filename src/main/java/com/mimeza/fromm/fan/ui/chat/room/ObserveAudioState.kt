/*
 * Passes an audio playback update to the received-audio row at the update's adapter position in
 * the chat list.
 */
package com.mimeza.fromm.fan.ui.chat.room

import com.mimeza.fromm.fan.ui.chat.AudioStateUpdate
import com.mimeza.fromm.fan.ui.chat.room.holder.ChatReceivedAudioViewHolder

internal fun ChatRoomFragment.updateAudioState(update: AudioStateUpdate) {
    val `_binding` = binding!!
    val holder: ChatReceivedAudioViewHolder? =
        `_binding`.chatList.findViewHolderForAdapterPosition(update.position)
            as? ChatReceivedAudioViewHolder
    // The update is dropped when that position has no laid-out row or the row is not an audio
    // holder.
    holder?.updatePlayingState(update.state, update.progress, update.duration)
}
