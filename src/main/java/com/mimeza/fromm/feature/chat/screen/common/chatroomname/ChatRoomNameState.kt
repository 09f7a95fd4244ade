/*
 * Immutable screen state: room id, typed name with two cursor integers, the first forbidden word,
 * and the original name.
 */
package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import com.mimeza.fromm.core.architecture.mvi.MviState

data class ChatRoomNameState(
    val chatRoomId: String,
    val inputTextAndCursor: Triple<String, Int, Int>,
    val forbiddenWord: String,
    val beforeChatRoomName: String,
) : MviState
