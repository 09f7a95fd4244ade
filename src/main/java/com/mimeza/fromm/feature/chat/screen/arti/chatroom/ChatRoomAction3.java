/*
 * Member-less marker that extends MviIntent; PickMedia, ScrollToCenter and ScrollToTop implement
 * it.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface ChatRoomAction3 extends MviIntent {
}
