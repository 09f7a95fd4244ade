/*
 * Member-free marker interface placing chat room event types under MviAction.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface ChatRoomEvent extends MviAction {}
