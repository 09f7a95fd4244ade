/*
 * Collects the bodies of several unrelated callbacks in one class, and the constructor's integer
 * chooses which branch each callback takes. As a Reducer it maps an MVI state to a changed copy
 * for the access, broadcast, playback, setup and ticket screens. Its other entry points clear a
 * cache or reset a message store, pick a module list, flag a load error on a metrics session, or
 * forward a task continuation. Each instance should serve one role, so its integer must match the
 * callback it is handed to.
 */
package com.mimeza.fromm.feature.live.screen.access

import encoding.ConsumerCallback
import callbacks.ValueCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.screen.setup.SetupState
import com.mimeza.fromm.feature.ticket.screen.detail.TicketDetailState
import com.mimeza.fromm.feature.ticket.screen.main.TicketMainState
import events.EventFlags
import java.io.IOException
import loading.LoadData
import loading.LoadInfo
import logging.Logger2
import app.message.Clearable
import app.message.MessageDao2
import analytics.MetricsSession
import metrics.SessionEvent
import moduleapi.ModuleProvider
import moduleapi.ModuleSpec
import modules.DeviceModule
import modules.NetworkModule

/**
 * Shared implementation of several callback interfaces; [actionCase] selects the behaviour.
 */
class ActionDispatcher(val actionCase: Int) :
    Reducer,
    com.sendbird.android.auth.r_2,
    com.sendbird.android.internal.caching.a_2,
    ModuleProvider,
    ConsumerCallback,
    ValueCallback,
    Continuation<Any?, Any?> {

    /**
     * Casts the incoming state according to actionCase and returns a changed copy, leaving the
     * input unmutated. Values 0 to 10 each expect a specific state type, and every other value
     * falls through to the ticket main branch. The state passed in must therefore be of the type
     * its case expects, or the cast throws ClassCastException.
     */
    override fun reduce(sink: MviState): MviState {
        return when (actionCase) {
            0 -> {
                val state = sink as AccessUiState
                state.copy(guideType = AccessState.GuideType.Duplicated)
            }
            1 -> {
                val state = sink as BroadcastState
                // Toggles the mute flag nested in controlFlags, not the top-level isMuted that
                // case 2 flips. For example, controlFlags.isMuted false becomes true while
                // state.isMuted stays as it was.
                val flags = state.controlFlags
                state.copy(controlFlags = flags.copy(isMuted = !flags.isMuted))
            }
            2 -> {
                val state = sink as BroadcastState
                state.copy(isMuted = !state.isMuted)
            }
            3 -> {
                val state = sink as BroadcastState
                state.copy(
                    viewType = BroadcastState.ViewType.ENDED,
                    showWillEndView = false,
                    isOnAir = false
                )
            }
            4 -> {
                val state = sink as BroadcastState
                // isOnAir is recomputed from viewType: ON_AIR yields true and any other view type
                // yields false.
                state.copy(isOnAir = state.viewType == BroadcastState.ViewType.ON_AIR)
            }
            5 -> {
                val state = sink as BroadcastState
                // Like case 3, this moves to ENDED and hides the will-end view, but it resets
                // isPaused instead of isOnAir, so isOnAir keeps its previous value.
                state.copy(
                    viewType = BroadcastState.ViewType.ENDED,
                    isPaused = false,
                    showWillEndView = false
                )
            }
            6 -> {
                val state = sink as PlaybackState
                state.copy(
                    pipMode = true,
                    showWillEndView = false
                )
            }
            7 -> {
                val state = sink as PlaybackState
                state.copy(
                    showLoadingSpinner = false
                )
            }
            8 -> {
                val state = sink as PlaybackState
                state.copy(
                    showLoadingSpinner = true
                )
            }
            9 -> {
                val state = sink as SetupState
                // Calling copy() with no arguments returns a new instance equal to the input.
                state.copy()
            }
            10 -> {
                val state = sink as TicketDetailState
                state.copy(isSubmitting = false)
            }
            else -> {
                val state = sink as TicketMainState
                state.copy(isLoading = true)
            }
        }
    }

    /**
     * Case 13 clears a cache and reports true. Every other value resets a message DAO and returns
     * true on success, or false after logging any Throwable the reset throws, so the caller gets a
     * boxed Boolean rather than an exception.
     */
    override fun e(item: Clearable): Any {
        return when (actionCase) {
            13 -> {
                val cache = item as com.sendbird.android.internal.channel.a_2
                cache.clear()
                true
            }
            else -> {
                val dao = item as MessageDao2
                try {
                    dao.reset()
                    true
                } catch (e: Throwable) {
                    Logger2.d(e)
                    false
                }
            }
        }
    }

    override fun accept(target: Any?, source: EventFlags?) {
        val session = target as MetricsSession?
    }

    /**
     * Case 15 supplies a single DeviceModule and any other value a single NetworkModule, so the
     * array always holds exactly one element.
     */
    override fun getModules(): Array<ModuleSpec> {
        return when (actionCase) {
            15 -> arrayOf(DeviceModule())
            else -> arrayOf(NetworkModule())
        }
    }

    /**
     * Only case 27 writes to the session, setting loadErrorFlag to 1. Other values leave the
     * session untouched but still perform the cast, so a null or non-MetricsSession event throws.
     */
    override fun invoke(event: Any?) {
        val session = event as MetricsSession
        when (actionCase) {
            27 -> session.loadErrorFlag = 1
            else -> {}
        }
    }

    /**
     * The finished task is handed to FirebaseAppCheckTokenProvider.c, and whatever that returns
     * becomes this continuation's result, whatever the value of actionCase.
     */
    override fun then(task: Task<Any?>): Any? {
        return FirebaseAppCheckTokenProvider.c(task)
    }

    // Load-error callback form; always dispatches case 27.
    constructor(
        event: SessionEvent?,
        loadInfo: LoadInfo?,
        loadData: LoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(27)
}
