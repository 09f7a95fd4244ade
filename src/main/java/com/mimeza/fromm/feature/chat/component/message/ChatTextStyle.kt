package com.mimeza.fromm.feature.chat.component.message

import androidx.compose.ui.text.TextStyle

/** 채팅 텍스트 스타일 */
data class ChatTextStyle(
        /** 본문 */
        val message: TextStyle,
        /** 번역 */
        val translate: TextStyle,
        /** 닉네임 */
        val nickname: TextStyle,
        /** 시간 */
        val time: TextStyle,
        /** 멘션 */
        val mention: TextStyle,
)
