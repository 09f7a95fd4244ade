/*
 * Reducer that puts the chosen emoticon tab and its gif items into either the chat room state or
 * the reply state, depending on stateKind; all other fields are copied unchanged.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState
import emoticon.EmoticonTabType
import model.EmoticonItem

class ChatStateReducer(
  val room: EmoticonTabType,
  val items: List<EmoticonItem>,
  val stateKind: Int,
) : Reducer {

  override fun reduce(state: MviState): MviState {
    // 0 reduces the chat room state, any other value the reply state
    return when (stateKind) {
      0 -> {
        // The cast throws ClassCastException if stateKind does not match the type of the given
        // state.
        val chatRoomState = state as ArtiChatRoomState
        chatRoomState.copy(
          emoticonState = chatRoomState.emoticonState.copy(
            emoticonTabType = room,
            gifItems = items
          )
        )
      }

      else -> {
        val replyState = state as ArtiReplyState
        replyState.copy(
          emoticonState = replyState.emoticonState.copy(
            emoticonTabType = room,
            gifItems = items
          )
        )
      }
    }
  }
}
