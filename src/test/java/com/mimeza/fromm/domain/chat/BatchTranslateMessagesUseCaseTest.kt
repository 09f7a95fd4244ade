package com.mimeza.fromm.domain.chat

import testsupport.fanDbDataSource
import android.app.Application
import android.content.Context
import app.chat.model.TranslatedMessage
import backend.BackendServer
import com.mimeza.fromm.core.model.exceptions.BatchTranslationException
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.service.TranslateApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.chat.TranslationRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.BatchTranslateMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.OngoingRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/** Batch translation of chat messages through TranslationRepositoryImpl and the backend replacement's translation service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatchTranslateMessagesUseCaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val translate = BatchTranslateMessagesUseCase(
        TranslationRepositoryImpl(RetrofitFactory.buildApiService<TranslateApiService>(server.url(), interceptors)))

    @After
    fun stop() {
        server.stop()
        cache.userLevel = null
    }

    private fun signIn() = runBlocking {
        val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
            FanDataStoreModule.providePreferences(context),
            context.getSharedPreferences("translate_test_encrypted", Context.MODE_PRIVATE),
            FanDataStoreModule.provideSessionDataStore(context),
        )
        val database = DatabaseModule.provideAppDatabase(context)
        val auth = AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors),
            RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors), preferences, tokenStorage, cache,
            fanDbDataSource(database))
        val deviceId = UUID.randomUUID().toString()
        auth.signUp("translate@example.com", "secret-1", deviceId, "fan", true, "", 2000)
        auth.signIn("translate@example.com", "secret-1", deviceId, false)
    }

    @Test
    fun oneBatchGivesTheTranslationsTheServiceHoldsAndAnEmptyBatchIsRefused() = runBlocking {
        signIn()
        server.putTranslation("m1", "en", "Hello")
        server.putTranslation("m3", "en", "See you")
        server.putTranslation("m0", "en", "(quoted)")

        val result = translate(OngoingRequest(arrayListOf("m1" to "m0", "m2" to "", "m3" to ""), "en"))

        // One result per translated message, in the order asked; m2 has none; m1's mentioned message comes along.
        assertEquals(
            listOf(TranslatedMessage("m1", "en", "Hello", "(quoted)"), TranslatedMessage("m3", "en", "See you", null)),
            result.translatedMessages,
        )

        try {
            translate(OngoingRequest(arrayListOf(), "en"))
            fail("an empty batch was translated")
        } catch (e: BatchTranslationException) {
            assertEquals(BatchTranslationException.InvalidRequest, e)
        }
    }
}
