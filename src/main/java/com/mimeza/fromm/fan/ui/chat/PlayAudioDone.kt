package com.mimeza.fromm.fan.ui.chat

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.fan.model.ChatMessage
import com.mimeza.fromm.fan.model.ChatReceivedAudioItem
import kotlinx.coroutines.launch

internal fun ChatViewModel.playAudioDone(
    item: ChatReceivedAudioItem,
    msFromStart: Long
) {
    // Marks the item DONE and rewinds it to zero, then stops and clears the timer and current
    // message.
    // updatePlayingStateAndMills suspends, so it runs in a viewModelScope coroutine.
    viewModelScope.launch {
        updatePlayingStateAndMills(
            state = ChatMessage.ReceivedAudio.PlayingState.DONE,
            millisUntilFinished = 0,
            item = item,
        )
    }
    audioTimer?.cancel()
    audioTimer = null

    currentAudioMessage = null
}
