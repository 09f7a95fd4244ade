package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ArtiChatMessage

/**
 *
 * 이미지 클릭 했을 때 조회하게 될 의도
 *
 * @property message 클릭한 이미지 메시지 (a picture or a video: the slider shows both)
 */
data class OnClickImage(val message: ArtiChatMessage) : ChatRoomScrollIntent
