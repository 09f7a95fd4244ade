/*
 * Builds ChatTranslationViewModel on its own, under a plain Application with no app component, and
 * drives it from Robolectric's main looper. backRequestFlow is collected on Dispatchers.Main into
 * requests, and after each call the main looper is idled so the work the view model posts there
 * runs before the check. The test shows that clicking the language that is already checked leaves
 * it as the only checked one, and that back emits a single BackRequest with the switch state and
 * the language.
 */
package com.mimeza.fromm.fan.ui.chat.translation

import android.app.Application
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import translationevent.BackRequest
import translationitem.LanguageItem

/** The older chat's translation list: choosing the chosen language again keeps it, and back reports it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatTranslationViewModelTest {
    @Test
    fun clickingTheChosenLanguageAgainKeepsItAndBackReportsIt() {
        val viewModel = ChatTranslationViewModel()
        val requests = mutableListOf<BackRequest>()
        // Work on Dispatchers.Main runs on the main looper, which moves on only when idled, hence
        // the idle() after each call.
        val scope = CoroutineScope(Dispatchers.Main)
        // The collector starts at the first idle, well ahead of backButtonClicked, so the back
        // request is not emitted before anyone collects.
        viewModel.backRequestFlow.onEach { requests += it }.launchIn(scope)
        // The codes of every checked LanguageItem; a second checked item or none would show up as
        // a longer or an empty list.
        fun checked() = viewModel.state.value.items.filterIsInstance<LanguageItem>().filter { it.isChecked }.map { it.code }

        viewModel.load(switchEnabled = true, selectedLanguageCode = "ja")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ja"), checked())

        // Clicks the item that load already checked.
        viewModel.onLanguageClicked(viewModel.state.value.items.filterIsInstance<LanguageItem>().first { it.code == "ja" })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ja"), checked())

        viewModel.backButtonClicked()
        shadowOf(Looper.getMainLooper()).idle()
        // One request, no more: the switch was on and ja is still the language.
        assertEquals(listOf(BackRequest(translationEnabled = true, selectedLanguageCode = "ja")), requests)
        // Cancels the collector so it does not outlive the test.
        scope.cancel()
    }
}
