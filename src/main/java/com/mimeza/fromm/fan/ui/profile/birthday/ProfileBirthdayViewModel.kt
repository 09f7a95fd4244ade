/*
 * Holds birthday input state in one flow that the textChange extension writes, with a read-only
 * view for observers.
 */
package com.mimeza.fromm.fan.ui.profile.birthday

import birthdaystate.BirthdayState
import birthdaystate.BirthdayStateDefaults

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfileBirthdayViewModel: BaseViewModel() {
    /**
     * Public and mutable because textChange assigns it directly.
     */
    val birthdayState: MutableStateFlow<BirthdayState> = MutableStateFlow(BirthdayStateDefaults)
    /**
     * Same flow without the setter, for collectors.
     */
    val birthdayStateFlow: StateFlow<BirthdayState> = birthdayState.asStateFlow()
}
