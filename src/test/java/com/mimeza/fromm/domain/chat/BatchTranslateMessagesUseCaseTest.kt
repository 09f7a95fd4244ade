/*
 * Builds BatchTranslateMessagesUseCase over TranslationRepositoryImpl, aimed at the backend
 * replacement with the base class's interceptors. The test signs in first, seeds translations on
 * the server, then sends one batch and one empty batch. It checks that the batch gives one result
 * per translated message, in request order, and that the empty batch is refused with an exception.
 */
package com.mimeza.fromm.domain.chat

import testsupport.BackendTest
import android.app.Application
import app.chat.model.TranslatedMessage
import com.mimeza.fromm.core.model.exceptions.BatchTranslationException
import com.mimeza.fromm.data.datasource.network.service.TranslateApiService
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.repositories.chat.TranslationRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.BatchTranslateMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.OngoingRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Batch translation of chat messages through TranslationRepositoryImpl and the backend replacement's translation service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatchTranslateMessagesUseCaseTest : BackendTest("translate_test") {
    /**
     * Unlike the auth service in the start checks, this client carries BackendTest's interceptors.
     */
    private val translate = BatchTranslateMessagesUseCase(
        TranslationRepositoryImpl(RetrofitFactory.buildApiService<TranslateApiService>(server.url(), interceptors)))

    /**
     * Signs up and in with one fixed account; the test calls it before any request.
     */
    private fun signIn() = signUpAndIn("translate@example.com")

    @Test
    fun oneBatchGivesTheTranslationsTheServiceHoldsAndAnEmptyBatchIsRefused() = runBlocking {
        signIn()
        // m0 is seeded only as the message that m1 mentions; m2 gets no translation at all.
        server.putTranslation("m1", "en", "Hello")
        server.putTranslation("m3", "en", "See you")
        server.putTranslation("m0", "en", "(quoted)")

        // Each pair is a message id and the id of the message it mentions, with "" for none. m1's
        // pair makes "(quoted)" the fourth field of its result, and m3's gives null there.
        val result = translate(OngoingRequest(arrayListOf("m1" to "m0", "m2" to "", "m3" to ""), "en"))

        // One result per translated message, in the order asked; m2 has none; m1's mentioned message comes along.
        assertEquals(
            listOf(TranslatedMessage("m1", "en", "Hello", "(quoted)"), TranslatedMessage("m3", "en", "See you", null)),
            result.translatedMessages,
        )

        // fail() throws an AssertionError, which this catch does not take, so a batch that is
        // wrongly accepted still fails the test.
        try {
            translate(OngoingRequest(arrayListOf(), "en"))
            fail("an empty batch was translated")
        } catch (e: BatchTranslationException) {
            assertEquals(BatchTranslationException.InvalidRequest, e)
        }
    }
}
