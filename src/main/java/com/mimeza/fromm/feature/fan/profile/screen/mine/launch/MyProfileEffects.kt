package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviEffect

/** Opens the image editor on [origin]. */
data class NavigateImageEditor(val origin: String) : MviEffect

/** The session is no longer authorised: the screen hands over to the sign-in flow. */
data object SetUpEffectHandler : MviEffect

/** A failure without a message of its own: the screen shows the unknown-error notice. */
data object LoadSelectGoodbyeSceneUseCase : MviEffect

/** Edits are pending: the screen asks whether to discard them. */
data object ShowDiscardConfirmation : MviEffect

/** Leaves the screen. */
data object NavigateBack : MviEffect
