/*
 * Checks the same error-to-UiEvent mapping as the shared-view-model test, but with a new view
 * model for each error, so no earlier event can be read by mistake. It compares whole UiEvent
 * values, which also checks the fields the codes alone leave out.
 */
package com.mimeza.fromm.common.compose

import android.app.Application
import com.mimeza.fromm.base.exceptions.ApiException
import com.mimeza.fromm.base.types.AppException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import ui.text.PlainText

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandleErrorTest {
    private class ScreenViewModel : CommonUiComposeViewModel()

    /**
     * Creates a fresh view model, hands it one error, and reads the first event without waiting;
     * the result is null when nothing was posted.
     */
    private fun eventFor(error: Throwable): UiEvent? {
        val viewModel = ScreenViewModel()
        viewModel.handleError(error)
        return viewModel.uiEvents.tryReceive().getOrNull()
    }

    private fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody(null)))

    @Test
    fun apiErrorsShowTheirCode() {
        assertEquals(UiEvent(code = 4001), eventFor(ApiException(4001, "api")))
    }

    @Test
    fun appErrorsShowTheirCodeOrElseTheirContent() {
        val content = PlainText("no ticket")
        // When a code is given, the event carries only that code and not the content.
        assertEquals(UiEvent(code = 8005), eventFor(AppException(content, "coded", 8005)))
        // Without a code, the event carries the content, with the second argument true.
        assertEquals(UiEvent(content, true), eventFor(AppException(content, "plain")))
    }

    @Test
    fun anUnauthorizedResponseShowsNothingAndOtherFailuresShow9999() {
        assertNull(eventFor(http(401)))
        assertEquals(UiEvent(code = 9999), eventFor(http(500)))
        assertEquals(UiEvent(code = 9999), eventFor(IllegalStateException("other")))
    }
}
