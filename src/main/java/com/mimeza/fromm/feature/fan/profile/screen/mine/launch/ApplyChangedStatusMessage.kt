package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Carries the changed status string; the dispatcher receives a value built from it.
 */
data class ApplyChangedStatusMessage(val status: String) :
    StateTypeDispatcher(com.google.firebase.inappmessaging.internal.p_2(status, 29, false), 24)
