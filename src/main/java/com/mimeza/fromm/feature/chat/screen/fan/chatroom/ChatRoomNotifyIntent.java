/*
 * Empty subtype of ChatRoomEvent; it adds no members, only a narrower type.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

public interface ChatRoomNotifyIntent extends ChatRoomEvent {
}
