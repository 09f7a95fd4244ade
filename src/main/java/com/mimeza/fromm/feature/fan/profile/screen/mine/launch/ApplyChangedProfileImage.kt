package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameStateReducer

/**
 * Both URLs go to ChatRoomNameStateReducer with 4, origin before thumbnail.
 */
data class ApplyChangedProfileImage(
    val originUrl: String,
    val thumbnailUrl: String
) : StateTypeDispatcher(ChatRoomNameStateReducer(originUrl, thumbnailUrl, 4))
