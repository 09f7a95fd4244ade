/*
 * Member-less marker that extends MviIntent; ToImageSlider implements it.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface ChatRoomEffect2 extends MviIntent {
}
