/*
 * Extension for any BaseViewModel that hands the given action to the view model's logAction and
 * does nothing else.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.SideEffect

fun <S : MviState, I : MviAction, E : SideEffect> BaseViewModel<S, I, E>.launchFanChatSettingAction(
    action: I
) {
    logAction(action)
}
