/*
 * Checks that a fan room's chosen background picture and its translation settings survive in local
 * storage. ChatBackgroundViewModel and TranslationViewModel run over a real
 * ChatRoomRepositoryImpl, which is built on Robolectric's application context, its databases and
 * its preference stores. Each test sends actions to a view model and then polls with idleUntil
 * until the state or the collected effects change. Assertions then read both the view-model state
 * and the repository directly. The cache is marked FAN when each test instance is built, and stop
 * clears it.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background

import testsupport.idleUntil
import testsupport.artiDbDataSource
import android.app.Application
import android.content.Context
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.entity.fan.FanChatRoomEntity
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.utils.ReaderApiCallManager
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.repositories.chat.ChatRoomRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.ApplyChatBackgroundUseCase
import com.mimeza.fromm.domain.chat.usecases.ApplyDefaultBackgroundUseCase
import com.mimeza.fromm.domain.chat.usecases.LoadChatBackgroundUseCase
import com.mimeza.fromm.feature.chat.screen.common.translation.LoadTranslationSettings
import com.mimeza.fromm.feature.chat.screen.common.translation.TranslationState
import com.mimeza.fromm.feature.chat.screen.common.translation.TranslationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.fanDbDataSource

/** A fan chat room's own look and translation, as the chat settings store them for the room on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatBackgroundViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The same cache instance goes into the repository below, so the FAN level is in place before
     * any repository call.
     */
    private val cache = ApiCacheDataSource().apply { userLevel = UserLevel.FAN }
    private val database = DatabaseModule.provideAppDatabase(context)
    /**
     * The second database is wrapped by artiDbDataSource and passed to the repository next to the
     * fan data source built from the first one.
     */
    private val artiDb = DatabaseModule.provideArtiAppDatabase(context).let {
        artiDbDataSource(it)
    }
    // Only the fan store is read and written here; the API is never called.
    private val rooms = ChatRoomRepositoryImpl(
        cache, RetrofitFactory.buildApiService<AppApiService>("http://127.0.0.1:9/", emptyList()), fanDbDataSource(database), artiDb,
        ReaderApiCallManager(),
        FanDataStoreModule.provideSessionPreferencesDataSource(
            FanDataStoreModule.providePreferences(context),
            context.getSharedPreferences("background_test_encrypted", Context.MODE_PRIVATE),
            FanDataStoreModule.provideSessionDataStore(context),
        ),
        ArtiDataStoreModule.providePreferencesDataSource(
            ArtiDataStoreModule.providePreferences(context),
            context.getSharedPreferences("background_test_arti_encrypted", Context.MODE_PRIVATE),
            ArtiDataStoreModule.providePreferencesDataStore(context),
        ),
    )

    /**
     * Runs after every test, passed or failed, and resets the level set at construction back to
     * null.
     */
    @After
    fun stop() {
        cache.userLevel = null
    }

    /**
     * Each call builds a fresh view model over the same rooms repository. A second instance can
     * therefore only see what the first one wrote to storage, not its in-memory state.
     */
    private fun viewModel() = ChatBackgroundViewModel(
        LoadChatBackgroundUseCase(rooms), ApplyChatBackgroundUseCase(rooms), ApplyDefaultBackgroundUseCase(rooms),
    )

    @Test
    fun aPickedPictureStaysTheRoomsBackgroundUntilTheDefaultIsChosenAgain() {
        val first = viewModel()
        val effects = mutableListOf<MviEffect>()
        // The collector starts before the first action, so every later effect is appended to the
        // list in emission order.
        CoroutineScope(Dispatchers.Unconfined).launch { first.effects.collect { effects += it } }
        // A local helper that casts the state. It throws ClassCastException if the state is ever
        // another type.
        fun ChatBackgroundViewModel.background() = state.value as ChatBackgroundState

        first.handleAction(InitializeBackground("host-1"))
        // hostChatRoomId becomes non-empty once initialization has filled the state, so waiting on
        // it lets the background path be read after the load.
        idleUntil { first.background().hostChatRoomId.isNotEmpty() }
        assertNull(first.background().backgroundImagePath)

        first.handleAction(ApplyBackgroundImage("content://picked/1"))
        idleUntil { effects.isNotEmpty() }
        // Exactly one effect is expected from the apply: the success instance, with no error
        // before or after it.
        assertEquals(listOf<MviEffect>(ApplyBackgroundSuccess.INSTANCE), effects)
        assertEquals("content://picked/1", first.background().backgroundImagePath)

        // Opening the setting again shows the stored picture; another room keeps its own.
        val again = viewModel()
        // The new instance loads host-1 from storage, so the path it shows proves the earlier
        // apply was persisted.
        again.handleAction(InitializeBackground("host-1"))
        idleUntil { again.background().hostChatRoomId.isNotEmpty() }
        assertEquals("content://picked/1", again.background().backgroundImagePath)
        // host-2 was never given a picture, so the stored value for it is null rather than
        // host-1's.
        assertNull(runBlocking { rooms.getChatRoomBackgroundImage("host-2") })

        // A reset must clear the path both in the view-model state and in the repository, and the
        // two assertions that follow check each one.
        again.handleAction(BackgroundResetRequested)
        idleUntil { again.background().backgroundImagePath == null }
        assertNull(runBlocking { rooms.getChatRoomBackgroundImage("host-1") })
    }

    @Test
    fun theTranslationSettingShowsWhatTheRoomStores() {
        runBlocking {
            // The room row is inserted through the DAO directly with translation on and language
            // "ja". The view model can then only get these values by reading storage.
            DaoModule.provideFanChatRoomDao(database).insertChatRoomEntity(
                FanChatRoomEntity(hostChatRoomId = "host-1", lastJoinedAt = 0L, lastDeletedCheckedAt = 0L, isTranslationEnabled = true, translationLanguageCode = "ja"),
            )
        }
        val viewModel = TranslationViewModel(rooms)
        viewModel.action(LoadTranslationSettings("host-1"))
        idleUntil { (viewModel.state.value as TranslationState).hostChatRoomId.isNotEmpty() }
        // The whole state is compared at once: the room id, the enabled flag and the language
        // code.
        assertEquals(TranslationState("host-1", true, "ja"), viewModel.state.value)
    }
}
