/*
 * Marker interface that adds no members to MviIntent.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface ChatRoomNavigationEvent extends MviIntent {
}
