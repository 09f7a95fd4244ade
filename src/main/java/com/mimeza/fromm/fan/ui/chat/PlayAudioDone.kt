package com.mimeza.fromm.fan.ui.chat

import com.mimeza.fromm.fan.model.ChatMessage
import com.mimeza.fromm.fan.model.ChatReceivedAudioItem

internal fun ChatViewModel.playAudioDone(
    item: ChatReceivedAudioItem,
    msFromStart: Long
) {
    // Marks the item DONE and rewinds it to zero, then stops and clears the timer and current
    // message.
    updatePlayingStateAndMills(
        playingState = ChatMessage.ReceivedAudio.PlayingState.DONE,
        msFromStart = 0,
        item = item,
    )
    audioTimer?.cancel()
    audioTimer = null

    currentAudioMessage = null
}
