/*
 * Empty MVI intent subtype; it adds no members, only a narrower type.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface ChatRoomIntent extends MviIntent {
}
