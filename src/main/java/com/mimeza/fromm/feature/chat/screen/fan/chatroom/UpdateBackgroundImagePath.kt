/*
 * Action carrying a nullable background image path, which goes through p_2 with fixed arguments to
 * StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.google.firebase.inappmessaging.internal.p_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class UpdateBackgroundImagePath(val backgroundImagePath: String?): StateTypeDispatcher(p_2(backgroundImagePath, 13, false))
