/*
 * Turns the two login button taps into one-off events on a shared flow that the login fragment
 * collects.
 */
package com.mimeza.fromm.fan.ui.login.main

import androidx.lifecycle.viewModelScope

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import event.LoginEvent
import event.SignInEvent
import event.SignUpEvent

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginMainViewModel @Inject constructor() : BaseViewModel() {
    /**
     * No replay or buffer: with no collector an emit is dropped, otherwise it suspends until
     * collected.
     */
    private val _eventFlow = MutableSharedFlow<LoginEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    fun signInButtonClicked() {
        viewModelScope.launch {
            _eventFlow.emit(SignInEvent)
        }
    }

    fun signUpButtonClicked() {
        viewModelScope.launch {
            _eventFlow.emit(SignUpEvent)
        }
    }
}
