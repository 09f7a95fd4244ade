/*
 * Checks BaseViewModel's MVI plumbing with a counter. It covers reducers applied to the current
 * state, no update lost when two coroutines reduce at once, effects reaching only a collector
 * already listening, and failures launched with internalExceptionHandler arriving in
 * handleException. It also covers which of a Chain's chainNext and chainFail steps run.
 */
package com.mimeza.fromm.core.architecture.mvi

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MviFlowTest {
    private data class CountState(val count: Int) : MviState
    private object Increment : Reducer {
        /**
         * reduce receives the current state and casts it to CountState, so each Increment adds one
         * to whatever the state is at that moment.
         */
        override fun reduce(state: MviState) = CountState((state as CountState).count + 1)
    }
    private data class Shown(val text: String) : MviEffect
    private object Tap : MviAction

    /**
     * Exposes the base class's state and effects to the tests and records the throwable given to
     * handleException.
     */
    private class CountViewModel : BaseViewModel<Tap>(CountState(0)) {
        var handled: Throwable? = null
        val currentState get() = state.value
        val effectFlow get() = effects
        override suspend fun handleException(e: Throwable) {
            handled = e
        }
        fun increment() = emitReducer(Increment)
        suspend fun show(text: String) = emitEffect(Shown(text))
        fun failInScope(e: Throwable) {
            // Launching with internalExceptionHandler sends the thrown error to handleException
            // instead of letting it crash the test.
            viewModelScope.launch(internalExceptionHandler) { throw e }
        }
    }

    @Test
    fun reducersBuildEachStateFromTheLastOne() {
        val viewModel = CountViewModel()
        viewModel.increment()
        viewModel.increment()
        assertEquals(CountState(2), viewModel.currentState)
    }

    @Test
    fun reducersFromTwoCoroutinesAtOnceAreAllKept() = runBlocking {
        val viewModel = CountViewModel()
        // Two coroutines on Dispatchers.Default run 10,000 increments each, and a final count of
        // 20,000 shows that no concurrent update was lost.
        List(2) { launch(Dispatchers.Default) { repeat(10_000) { viewModel.increment() } } }.joinAll()
        assertEquals(CountState(20_000), viewModel.currentState)
    }

    @Test
    fun anEffectReachesOnlyACollectorThatIsAlreadyListening() = runBlocking {
        val viewModel = CountViewModel()
        // No collector is listening yet, so this effect is dropped.
        viewModel.show("dropped")
        // UNDISPATCHED runs the collector up to its first suspension right away, so it is
        // subscribed before the next show.
        val received = async(start = CoroutineStart.UNDISPATCHED) { viewModel.effectFlow.first() }
        viewModel.show("seen")
        assertEquals(Shown("seen"), received.await())
    }

    @Test
    fun aFailureInTheViewModelScopeGoesToHandleException() {
        val viewModel = CountViewModel()
        val failure = IllegalStateException("boom")
        viewModel.failInScope(failure)
        // Idling the main looper runs the coroutine launched in viewModelScope.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(failure, viewModel.handled)
    }

    @Test
    fun aChainRunsStepsWhileEachConditionHoldsAndThenStopsForGood() = runBlocking {
        val ran = mutableListOf<String>()
        // On a fresh Chain, a leading chainNext does not run, and neither does the chainFail after
        // it.
        Chain().chainNext { ran += "next-first" }.chainFail { ran += "fail-after-stop" }
        // A leading chainFail runs and the chainNext after it runs, but the later steps do not,
        // which gives exactly ["fail", "next"].
        Chain().chainFail { ran += "fail" }.chainNext { ran += "next" }
            .chainFail { ran += "fail-again" }.chainNext { ran += "never" }
        assertEquals(listOf("fail", "next"), ran)
    }
}
