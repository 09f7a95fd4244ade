package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ImageMessage2

/**
 *
 * 이미지 클릭 했을 때 조회하게 될 의도
 *
 * @property message 클릭한 이미지 메시지
 */
data class OnClickImage(val message: ImageMessage2) : ChatRoomScrollIntent
