/*
 * Withdraws a signed-in fan through WithdrawalViewModel over FanRepositoryImpl and the BackendTest
 * server, first with a running friendship and then without one. Each withdraw() call builds a
 * fresh view model, starts collecting its effects in a Main.immediate scope, confirms, withdraws,
 * and idles the main looper until an effect arrives or 10 s pass. The scope is cancelled after
 * each test, which stops every collector the test started.
 */
package com.mimeza.fromm.feature.fan.settings

import testsupport.BackendTest
import android.app.Application
import android.os.Looper
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.repositories.subscription.FanRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.user.WithdrawUseCase
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalEffect
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalScreenAction
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

/** Withdrawal from the settings: refused while a best-friend ticket runs, otherwise the account is gone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WithdrawalTest : BackendTest("withdrawal_test") {
    /**
     * Main.immediate starts each collector at once when the launch is made on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Cancels the collectors so they do not run into the next test.
     */
    @After
    fun stop() {
        scope.cancel()
    }

    /**
     * Signs up and signs in with the given email under the name "Mina".
     */
    private fun signUp(email: String) = signUpAndIn(email, "Mina")

    private fun withdraw(): List<MviEffect> {
        // Built over the class's preferences, cache and API, so it acts on whichever fan is signed
        // in.
        val viewModel = WithdrawalViewModel(WithdrawUseCase(FanRepositoryImpl(preferences, cache, appApi)))
        // A new list for each call, so each result holds only that withdrawal's effects.
        val effects = mutableListOf<MviEffect>()
        scope.launch { viewModel.effects.collect { effects += it } }
        // Confirming is expected to tick the withdrawal check before Withdraw is sent.
        viewModel.handleAction(WithdrawalScreenAction.ShowConfirm)
        // Withdraw is sent only after the check holds, because it follows the confirm step.
        assertTrue(viewModel.state.value.isWithdrawalChecked)
        viewModel.handleAction(WithdrawalScreenAction.Withdraw)
        // A 10 s wall-clock deadline for the server round trip.
        val end = System.currentTimeMillis() + 10_000
        // Stops at the first effect. On a timeout the empty list is returned and the caller's
        // assertion fails.
        while (effects.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return effects
    }

    /**
     * With a best-friend friendship, withdrawal is refused. A second fan without one is withdrawn
     * and can no longer sign in.
     */
    @Test
    fun aRunningTicketBlocksWithdrawalAndWithoutOneTheAccountGoes() {
        // First fan, who is given a friendship below.
        signUp("ticket@example.com")
        // Adds a friendship for this fan on the server with the third argument true, as the other
        // tests pass best = true.
        server.befriend("ticket@example.com", BackendServer.Friendship("star-1", "Star", true, 0L, null))
        // While that friendship runs, the view model reports ShowNotAllowed as its only effect.
        assertEquals(listOf<MviEffect>(WithdrawalEffect.ShowNotAllowed), withdraw())

        // A second fan with no friendship on the server.
        signUp("plain@example.com")
        // Without a running friendship, ShowSuccess is the only effect.
        assertEquals(listOf<MviEffect>(WithdrawalEffect.ShowSuccess), withdraw())
        // The account is gone: signing in again fails.
        val signInAgain = runCatching { runBlocking { auth.signIn("plain@example.com", "secret-1", UUID.randomUUID().toString(), false) } }
        // runCatching turns the exception thrown by signIn into a failed result.
        assertTrue(signInAgain.isFailure)
    }
}
