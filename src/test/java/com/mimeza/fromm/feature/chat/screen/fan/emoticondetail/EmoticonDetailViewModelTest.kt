/*
 * Checks that EmoticonDetailViewModel loads a pack sold in a host's room from the backend
 * replacement, lets one of its emoticons be selected, and, for a pack still to be bought, answers
 * a pack tap with an effect opening the pack's store page. The server is seeded with a StorePack
 * before the view model is built. The view model gets the emoticon repository both directly and
 * wrapped in ChatMediaUseCase with a download handler. Effects are collected on an Unconfined
 * scope from before the first intent, and each step waits with idleUntil on state or on the
 * effects.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail

import testsupport.BackendTest
import testsupport.idleUntil
import android.app.Application
import app.chat.model.EmoticonPack
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.repositories.chat.EmoticonRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.ChatMediaUseCase
import com.mimeza.fromm.feature.chat.handler.DownloadEmoticonHandlerImpl
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailViewModel.EmoticonDetailIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A chat room's emoticon pack: its emoticons from the backend replacement; a pack still to buy opens its store page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmoticonDetailViewModelTest : BackendTest("emoticon_detail_test") {
    /**
     * Built from the cache, fanDb, artiDb and appApi that BackendTest provides.
     */
    private val emoticons = EmoticonRepositoryImpl(cache, fanDb, artiDb, appApi)

    @Test
    fun aPackToBuyShowsItsEmoticonsAndItsButtonOpensTheStorePage() {
        signUpAndIn("emo@example.com")
        // The pack is sold in host-star-1 and is not downloadable, and the test expects it to load
        // as needing purchase.
        server.sellPack("host-star-1", BackendServer.StorePack(
            BackendServer.OwnedPack("pack-1", "Waves", "purchase_common", null, false),
            downloadable = false, storeUrl = "https://store.example/pack-1", images = listOf("https://cdn/a.webp", "https://cdn/b.webp"),
        ))
        val viewModel = EmoticonDetailViewModel(emoticons, ChatMediaUseCase(DownloadEmoticonHandlerImpl(context), emoticons))
        val effects = mutableListOf<MviEffect>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }
        fun state() = viewModel.state.value as EmoticonDetailState

        // The intent named ApiClient carries the host room id and the pack id to load.
        viewModel.action(EmoticonDetailIntent.ApiClient("host-star-1", "pack-1"))
        idleUntil { state().emoticon != null }
        val emoticon = state().emoticon!!
        assertEquals("Waves", emoticon.pack.titleName)
        assertEquals(EmoticonPack.PurchaseState.NEED_PURCHASE, emoticon.pack.purchaseState)
        // Item images follow the order of the images passed to sellPack.
        assertEquals(listOf("https://cdn/a.webp", "https://cdn/b.webp"), emoticon.items.map { it.image })

        // The selected id is the second item's, and the assertion expects it to be pack-1-1.
        viewModel.action(EmoticonDetailIntent.SelectEmoticon(emoticon.items[1].id))
        idleUntil { state().selectedItemId != null }
        assertEquals("pack-1-1", state().selectedItemId)

        viewModel.action(EmoticonDetailIntent.OnClickPack)
        idleUntil { effects.isNotEmpty() }
        // Exactly one effect, opening the store URL given to sellPack.
        assertEquals(listOf<MviEffect>(EmoticonDetailViewModel.Effect.OpenStore("https://store.example/pack-1")), effects)
    }
}
