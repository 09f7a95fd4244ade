package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender

import com.mimeza.fromm.core.model.user.FanProfile

/**
 * Replaces editedGender only; originGender keeps its loaded value.
 */
data class SelectGender(val gender: FanProfile.Gender) : EditGenderCommand {
    override fun invoke(state: EditGenderState): EditGenderState = state.copy(
        editedGender = gender
    )
}
