/*
 * Holds a single static a_2 wrapper around ChatRoomLazyItem.INSTANCE, created once when the class
 * loads.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public abstract class ChatRoomComposables {
    public static final androidx.compose.runtime.internal.a_2 composableLambda = new androidx.compose.runtime.internal.a_2(ChatRoomLazyItem.INSTANCE, false, -1999876006);
}
