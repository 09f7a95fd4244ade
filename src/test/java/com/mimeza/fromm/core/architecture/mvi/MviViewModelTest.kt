/*
 * Checks MviViewModel through a small cart whose handleAction passes each action to reduce,
 * sendEffect or a coroutine launched under exceptionHandler. The tests check that each reducer
 * builds on the current state, that an effect reaches a collector already subscribed, and that a
 * failure reaches onHandleException and leaves the state unchanged.
 */
package com.mimeza.fromm.core.architecture.mvi

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MviViewModelTest {
    private data class CartState(val items: List<String> = emptyList()) : MviState
    private sealed interface CartAction : MviAction
    private data class Add(val item: String) : CartAction
    private object Checkout : CartAction
    private object Fail : CartAction
    private data class Ordered(val items: List<String>) : MviEffect
    private data class AddReducer(val item: String) : Reducer {
        /**
         * Copies the current CartState with the item appended, so earlier items are kept.
         */
        override fun reduce(state: MviState) = (state as CartState).copy(items = state.items + item)
    }

    private class CartViewModel : MviViewModel<CartState, CartAction>(CartState()) {
        var handled: Throwable? = null
        override suspend fun onHandleException(e: Throwable) {
            handled = e
        }

        override fun handleAction(action: CartAction) {
            // The base handleAction runs first, before the cart's own dispatch.
            super.handleAction(action)
            when (action) {
                is Add -> reduce(AddReducer(action.item))
                // The effect carries the items in the state at the moment the coroutine runs.
                Checkout -> viewModelScope.launch { sendEffect(Ordered(state.value.items)) }
                // error() throws an IllegalStateException with this message, which
                // exceptionHandler passes on to onHandleException.
                Fail -> viewModelScope.launch(exceptionHandler) { error("out of stock") }
            }
        }
    }

    @Test
    fun eachActionsReducerBuildsTheNextStateFromTheCurrentOne() {
        val viewModel = CartViewModel()
        viewModel.handleAction(Add("tea"))
        viewModel.handleAction(Add("cake"))
        // The items keep the order in which their actions were handled.
        assertEquals(CartState(listOf("tea", "cake")), viewModel.state.value)
    }

    @Test
    fun anActionsEffectReachesTheScreensCollector() = runBlocking {
        val viewModel = CartViewModel()
        viewModel.handleAction(Add("tea"))
        // UNDISPATCHED subscribes the collector before Checkout sends its effect.
        val received = async(start = CoroutineStart.UNDISPATCHED) { viewModel.effects.first() }
        viewModel.handleAction(Checkout)
        // Idling runs the coroutine launched by Checkout, which sends the effect.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Ordered(listOf("tea")), received.await())
    }

    @Test
    fun aFailureUnderTheExceptionHandlerGoesToOnHandleException() {
        val viewModel = CartViewModel()
        viewModel.handleAction(Fail)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("out of stock", viewModel.handled?.message)
        // The failed action leaves the state as it was, still empty.
        assertEquals(CartState(), viewModel.state.value)
    }
}
