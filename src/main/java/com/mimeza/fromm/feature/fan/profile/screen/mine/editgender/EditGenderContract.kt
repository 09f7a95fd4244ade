package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.fan.model.Profile as FanProfile

/** What the gender editor hands to [EditGenderViewModel]. */
interface EditGenderAction : MviAction

/** The editor's intents; [GenderLaunchIntent] carries the gender code it opens with. */
interface GenderIntent : EditGenderAction {
    object SaveGender : GenderIntent

    object DismissGender : GenderIntent

    data class GenderSelection(val gender: FanProfile.Gender) : GenderIntent
}

/** One change of [EditGenderState]. */
interface EditGenderCommand : Reducer {
    operator fun invoke(state: EditGenderState): EditGenderState

    override fun reduce(state: MviState): MviState = invoke(state as EditGenderState)
}

/** What the editor's screen does once; [Navigation] leaves it. */
interface EditGenderEffect : MviEffect {
    interface Navigation : EditGenderEffect
}
