package com.mimeza.fromm.feature.mediabox.screen.audioslider

/**
 * 해당 페이지 이동 후 최초 이벤트.
 *
 * @param baseTime 기준 시간.
 *
 * @param hostChatRoomId 기준 chat room id
 * @param chatRoomId 미디어 박스 채팅 방 id.
 */
internal data class Initialize(
    val baseTime: Long,
    val hostChatRoomId: String,
    val chatRoomId: String,
) : AudioSliderMessage
