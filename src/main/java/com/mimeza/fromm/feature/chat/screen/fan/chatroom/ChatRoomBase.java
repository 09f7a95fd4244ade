/*
 * Abstract base with no members; FanChatRoomComposable stores one as chatRoomState.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

public abstract class ChatRoomBase {
}
