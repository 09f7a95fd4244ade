package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import model.FanProfileData

/**
 * Pairs the loaded profile with the edit-mode flag; both feed the dispatcher value.
 */
data class OnUserProfileLoaded(
    val profile: FanProfileData,
    val editMode: Boolean
) : StateTypeDispatcher(com.google.firebase.messaging.o_2(editMode, profile, 3), 24)
