/*
 * Base for MVI view models. Screens pass actions to action, which logs them, and subclasses change
 * state by handing Reducers to emitReducer. One-shot effects go out through emitEffect. Coroutines
 * launched with internalExceptionHandler send uncaught errors to the subclass's handleException.
 */
package com.mimeza.fromm.core.architecture.mvi

import android.util.Log
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseViewModel<A : MviAction>(
    initialState: MviState
) : ViewModel() {
    /**
     * The handler callback cannot suspend, so it launches a coroutine in viewModelScope to call
     * handleException.
     */
    protected val internalExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        viewModelScope.launch { handleException(throwable) }
    }

    val state: MutableStateFlow<MviState> = MutableStateFlow(initialState)
    /**
     * With replay 0 and no buffer, emit suspends until every active collector takes the effect. An
     * effect emitted while nothing collects is dropped.
     */
    val effects: MutableSharedFlow<MviEffect> = MutableSharedFlow(replay = 0)

    /** The screen hands each action here; the subclass handles it after this logs it. */
    @CallSuper
    open fun action(action: A) = logAction(action)

    /**
     * CallSuper requires overriders to call this, so every action stays logged.
     */
    @CallSuper
    protected open fun logAction(action: A) {
        Log.d(javaClass.simpleName, "action: ${action::class.java.name}, $action")
    }

    protected abstract suspend fun handleException(e: Throwable)

    suspend fun emitEffect(effect: MviEffect) {
        Log.d(javaClass.simpleName, "emitEffect: ${effect::class.java.name}, $effect")
        effects.emit(effect)
    }

    fun emitReducer(reducer: Reducer) {
        Log.d(javaClass.simpleName, "emitReducer: ${reducer::class.java.name}, $reducer")
        // The reducer receives the value update passes in, so a retry reapplies it to the
        // latest state.
        state.update { latest ->
            reducer.reduce(latest)
        }
    }

    companion object {
        fun checkMessage(message: String) {
        }
    }
}
