/*
 * Member-free marker interface placing chat room effect types under MviIntent.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface ChatRoomEffect extends MviIntent {}
