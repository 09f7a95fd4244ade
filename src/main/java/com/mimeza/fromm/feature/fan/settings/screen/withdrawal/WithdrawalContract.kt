package com.mimeza.fromm.feature.fan.settings.screen.withdrawal

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect

/** What the withdrawal screen sends its view model. */
sealed interface WithdrawalScreenAction : WithdrawalAction, MviAction {
    /** The fan ticked that they understand what withdrawal deletes. */
    data object ShowConfirm : WithdrawalScreenAction
    data object Withdraw : WithdrawalScreenAction
    data object Cancel : WithdrawalScreenAction
    data object Back : WithdrawalScreenAction
}

sealed interface WithdrawalEffect : MviEffect {
    data object ShowSuccess : WithdrawalEffect
    data object ShowNotAllowed : WithdrawalEffect
    data object ShowFailed : WithdrawalEffect
    data object Dismissed : WithdrawalEffect
    data object Cancelled : WithdrawalEffect
}
