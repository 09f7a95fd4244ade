/*
 * Empty sub-interface of ChatRoomEvent that declares no members itself.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

public interface ChatRoomStateEvent extends ChatRoomEvent {}
