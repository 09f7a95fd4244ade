/*
 * Looks up the last received-audio row in the current chat list whose id matches the given item,
 * stores the new playing state and remaining time on that row, and emits a scroll event carrying
 * its index, so the list can redraw it.
 */
package com.mimeza.fromm.fan.ui.chat

import chatitem.ChatReceivedAudioItem
import chatstate.ChatListState
import com.mimeza.fromm.fan.model.ChatMessage

internal suspend fun ChatViewModel.updatePlayingStateAndMills(
    state: ChatMessage.ReceivedAudio.PlayingState,
    millisUntilFinished: Long,
    item: ChatReceivedAudioItem
) {
    // Returns without emitting when the list isn't loaded or holds no matching audio item.
    val currentItemList = (mutableMessages.value as? ChatListState)?.currentItemList ?: return
    val index =
        currentItemList.indexOfLast { it.id == item.id && it is ChatReceivedAudioItem }
            .takeIf { it != -1 } ?: return
    val audioMessage = currentItemList[index] as ChatReceivedAudioItem
    // When calculateNewLeftTime gives null for this state, the timer's millisUntilFinished is
    // used.
    val newTime = audioMessage.calculateNewLeftTime(state) ?: millisUntilFinished
    audioMessage.leftTimeInMills = newTime
    audioMessage.playingState = state

    mutableScrollEvents.emit(
        ChatScrollEvent.ChatReceivedTextViewHolder(
            index,
            state,
            newTime,
            audioMessage.chatTheme
        )
    )
}
