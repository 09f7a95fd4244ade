/*
 * Empty MVI intent subtype; ScrollToCenter implements it.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface FanChatRoomIntent extends MviIntent {
}
