/*
 * Empty sub-interface of ChatRoomEvent, adding no members to it.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

public interface ChatRoomUiEvent extends ChatRoomEvent {}
