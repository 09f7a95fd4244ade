/*
 * Empty MVI intent subtype shared by MessageCountExceeded and MessageLengthExceeded.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface MessageLimitIntent extends MviIntent {
}
