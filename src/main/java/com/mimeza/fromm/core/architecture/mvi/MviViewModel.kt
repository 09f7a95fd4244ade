package com.mimeza.fromm.core.architecture.mvi

import android.util.Log
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Base of the typed MVI view models (the first commit imports it but lacks it): a screen hands
 * actions to [handleAction], reads [state] and collects one-off [effects].
 */
abstract class MviViewModel<S : MviState, A : MviAction>(initialState: S) : ViewModel() {
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<S> = mutableState.asStateFlow()

    private val mutableEffects = MutableSharedFlow<MviEffect>()
    val effects: SharedFlow<MviEffect> = mutableEffects.asSharedFlow()

    /** A failure in a coroutine launched with this handler goes to [onHandleException]. */
    protected val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        viewModelScope.launch { onHandleException(throwable) }
    }

    /** The subclass handles the action after this logs it. */
    @CallSuper
    open fun handleAction(action: A) {
        log("action: ${action::class.java.name}, $action")
    }

    protected abstract suspend fun onHandleException(e: Throwable)

    protected fun reduce(reducer: Reducer) {
        @Suppress("UNCHECKED_CAST")
        mutableState.update { reducer.reduce(it) as S }
    }

    protected fun reduce(transform: (S) -> S) {
        mutableState.update(transform)
    }

    protected suspend fun sendEffect(effect: MviEffect) {
        log("effect: ${effect::class.java.name}, $effect")
        mutableEffects.emit(effect)
    }

    protected fun log(message: String) {
        Log.d(javaClass.simpleName, message)
    }
}
