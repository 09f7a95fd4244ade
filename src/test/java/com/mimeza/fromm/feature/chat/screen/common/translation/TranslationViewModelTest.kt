/*
 * Checks that TranslationViewModel loads a room's translation settings from the rooms repository,
 * changes only its own state on toggle, and writes the settings on save, storing the device's
 * language when the room had none. Effects are collected on an Unconfined scope from before the
 * first action. Each step is followed by idleUntil on the view model's state or on the collected
 * effects.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation

import testsupport.BackendTest
import testsupport.idleUntil
import android.app.Application
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** A fan room's translation settings through TranslationViewModel (ScreenFactory id 54) over the real room repository and the fan's store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslationViewModelTest : BackendTest("translation_test") {
    @Test
    fun turningTranslationOnIsStoredForTheRoomInTheDevicesLanguageWhenItHasNone() {
        // What signing in as a fan sets.
        cache.userLevel = UserLevel.FAN
        // The view model takes only the rooms repository, so loading and saving both go through
        // it.
        val vm = TranslationViewModel(rooms)
        val effects = mutableListOf<MviEffect>()
        CoroutineScope(Dispatchers.Unconfined).launch { vm.effects.collect { effects += it } }
        fun state() = vm.state.value as TranslationState

        vm.action(LoadTranslationSettings("host-star-42"))
        idleUntil { state().hostChatRoomId.isNotEmpty() }
        // A room with nothing stored loads as disabled with an empty language.
        assertEquals(TranslationState("host-star-42", false, ""), state())

        vm.action(ToggleTranslation(true))
        idleUntil { state().translationEnabled }
        // Only the shown setting changed until it is saved.
        assertEquals(Pair<Boolean?, String?>(false, ""), runBlocking { rooms.getChatRoomTranslationSettings("host-star-42") })

        vm.action(SaveTranslationSettings)
        // Saving completes asynchronously; the collected effect marks that it is done.
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(TranslationSettingsSaved), effects)
        // The stored language is the default locale's language code, for example "en" under an
        // English locale, filled in because the room's language was empty.
        assertEquals(Pair<Boolean?, String?>(true, Locale.getDefault().language), runBlocking { rooms.getChatRoomTranslationSettings("host-star-42") })
    }
}
