/*
 * Screen state that holds the gender the edit started from and the gender currently chosen;
 * SelectGender replaces only the edited one.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.fan.model.Profile as FanProfile

data class EditGenderState(
    val originGender: FanProfile.Gender,
    val editedGender: FanProfile.Gender
): MviState {
    companion object {
        val initialState: EditGenderState = EditGenderState(
            originGender = FanProfile.Gender.NONE,
            editedGender = FanProfile.Gender.NONE
        )
    }
}
