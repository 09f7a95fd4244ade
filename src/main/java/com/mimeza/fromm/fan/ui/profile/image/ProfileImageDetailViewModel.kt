/*
 * Exposes a shared flow of one-off events for the profile image detail screen. onClickBack emits
 * BackClicked from viewModelScope, and the event is dropped if no collector is active.
 */
package com.mimeza.fromm.fan.ui.profile.image

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import imageevent.BackClicked
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ProfileImageDetailViewModel : BaseViewModel() {

    private val events = MutableSharedFlow<Any>()
    val eventFlow = events.asSharedFlow()

    //view listener

    fun onClickBack() {
        viewModelScope.launch {
            events.emit(BackClicked)
        }
    }
}
