/*
 * Drives PhoneHomeViewModel with actions and checks its state and effects. It runs over a fan
 * repository on the backend replacement and an in-memory country list of Japan, Korea and Brazil.
 * A collector launched on Dispatchers.Main.immediate when the test instance is built gathers every
 * effect until stop cancels the scope. JUnit builds a new instance for each test, so each test
 * starts with an empty effects list and a new view model. State updates arrive asynchronously, so
 * every step waits with idleUntil before asserting.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

import testsupport.InMemoryCommonRepository
import testsupport.BackendTest
import testsupport.idleUntil
import android.app.Application
import app.model.PhoneCountry
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.repositories.subscription.FanRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.auth.UpdateMarketingInfoUseCase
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
import org.robolectric.annotation.Config

/** The phone number screen of the marketing consent over the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneHomeViewModelTest : BackendTest("phone_test") {
    private val fan = FanRepositoryImpl(preferences, cache, appApi)
    private val japan = PhoneCountry("japan", "JP", "+81")
    /**
     * The countries are given in the order Japan, Korea, Brazil. The sheet test shows how the view
     * model reorders them.
     */
    private val viewModel = PhoneHomeViewModel(UpdateMarketingInfoUseCase(fan), InMemoryCommonRepository(listOf(japan, PhoneCountry.KOREA, PhoneCountry("brazil", "BR", "+55"))))
    private val effects = mutableListOf<MviEffect>()
    /**
     * Collection starts as soon as the test instance is built, before any action, so no effect is
     * missed.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate).also { s -> s.launch { viewModel.effects.collect { effects += it } } }

    @After
    fun stop() {
        scope.cancel()
    }

    private fun signIn() = signUpAndIn("phone@example.com")

    @Test
    fun aKoreanNumberIsDashedAndNextSavesItWithTheConsentThenGoesHome() {
        signIn()
        // The two trailing 11s equal the length of the typed text.
        viewModel.handleAction(PhoneChangedEvent("01012345678", 11, 11))
        idleUntil { viewModel.state.value.formattedEditPhone.isNotEmpty() }
        // The shown text is split 3-4-4 with dashes, while editedPhone keeps only the digits.
        assertEquals("010-1234-5678", viewModel.state.value.formattedEditPhone)
        assertEquals("01012345678", viewModel.state.value.editedPhone)

        // Next saves the number together with the consent and then emits ToHome(true) as its only
        // effect.
        viewModel.handleAction(ClickNext)
        idleUntil { effects.isNotEmpty() }

        assertEquals(listOf<MviEffect>(ToHome(true)), effects)
        val profile = runBlocking { fan.getFanProfile(true, false) }
        assertEquals(true, profile.marketingAgreed)
        assertEquals("01012345678", profile.phoneNumber)
        // No country was picked, yet +82 is saved: Korea is what the screen starts on.
        assertEquals("+82", profile.phoneCountryCodeNumber)
    }

    @Test
    fun aTooShortNumberShowsTheErrorAndStaysUntilTypingAgain() {
        // Four digits and no sign-in. Next stops at the error, and the empty effects list shows
        // that no ToHome was sent.
        viewModel.handleAction(PhoneChangedEvent("0101", 4, 4))
        viewModel.handleAction(ClickNext)
        idleUntil { viewModel.state.value.showErrorText }

        assertTrue(viewModel.state.value.showErrorText)
        assertEquals(emptyList<MviEffect>(), effects)
        // Typing again clears the error even though five digits are still too short.
        viewModel.handleAction(PhoneChangedEvent("01012", 5, 5))
        idleUntil { !viewModel.state.value.showErrorText }
        assertEquals(false, viewModel.state.value.showErrorText)
    }

    @Test
    fun theCountrySheetPutsKoreaFirstAndAPickedCountryDropsTheKoreanDashes() {
        viewModel.handleAction(PhoneChangedEvent("01012345678", 11, 11))
        viewModel.handleAction(ClickSelectCountry)
        idleUntil { viewModel.state.value.selectPhoneCountry.show }

        val sheet = viewModel.state.value.selectPhoneCountry
        // Korea moves to the top and firstIndex points at it. Brazil and Japan follow, whereas the
        // given order was JP, KR, BR.
        assertEquals(listOf("KR", "BR", "JP"), sheet.countries.map { it.phoneCountryCode })
        assertEquals(0, sheet.firstIndex)

        viewModel.handleAction(SelectCountryAction(japan.name, japan.phoneCountryCode, japan.phoneCountryCodeNumber))
        viewModel.handleAction(PhoneAction.OnCloseSelectBottomSheet)
        idleUntil { !viewModel.state.value.selectPhoneCountry.show }

        val state = viewModel.state.value
        assertEquals("JP", state.editedPhoneCountryCode)
        // Once Japan is picked, the same digits are shown without the Korean dashes, and the
        // selection of 11 stays at the end of the 11-digit text.
        assertEquals("01012345678", state.formattedEditPhone)
        assertEquals(11, state.selectionStartAt)
    }
}
