/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public abstract class ChatRoomEffect {
}
