/*
 * Action that passes a host chat room id and a translation setting to InitializeReducer in mode 0.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class Initialize(
    val hostChatRoomId: String,
    val translationEnabledAndCode: Pair<Boolean, String?>,
) : StateTypeDispatcher(InitializeReducer(hostChatRoomId, translationEnabledAndCode, 0), 5)
