package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.fan.model.Profile.Gender
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.EditGenderReducer

/**
 * Unlike the string-based Apply classes, this uses EditGenderReducer with the Gender and 1.
 */
data class ApplyChangedGender(
    val gender: Gender
) : StateTypeDispatcher(EditGenderReducer(gender, 1))
