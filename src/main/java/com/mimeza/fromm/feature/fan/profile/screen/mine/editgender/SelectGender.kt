/*
 * Command that returns a copy of the state with editedGender replaced, leaving originGender
 * unchanged.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender

import com.mimeza.fromm.fan.model.Profile as FanProfile

data class SelectGender(val gender: FanProfile.Gender) : EditGenderCommand {
    override fun invoke(state: EditGenderState): EditGenderState = state.copy(
        editedGender = gender
    )
}
