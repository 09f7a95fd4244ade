/*
 * Checks which UiEvent CommonUiComposeViewModel.handleError posts on uiEvents for each kind of
 * error. An ApiException or an AppException with a code posts that code, and an AppException
 * without a code posts its text as cancelable. A 401 HTTP failure posts nothing, and any other
 * failure posts 9999. Each test reuses one view model and reads each event before the next call.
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
class CommonUiComposeViewModelTest {

    /**
     * An empty anonymous subclass is enough, since only the inherited handleError and uiEvents are
     * used.
     */
    private val viewModel = object : CommonUiComposeViewModel() {}

    /**
     * Builds a retrofit HttpException for a status code, with an empty body.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody(null)))

    @Test
    fun errorWithCodeAsksTheScreenToShowThatCode() {
        viewModel.handleError(ApiException(1203, "api"))
        // tryReceive never suspends, and getOrNull gives null when no event was posted. The code
        // is compared as a Long.
        assertEquals(1203L, viewModel.uiEvents.tryReceive().getOrNull()?.code)
        viewModel.handleError(AppException(PlainText("x"), code = 77))
        assertEquals(77L, viewModel.uiEvents.tryReceive().getOrNull()?.code)
    }

    @Test
    fun appErrorWithoutCodeShowsItsTextClosable() {
        val text = PlainText("no slot")
        viewModel.handleError(AppException(text))
        assertEquals(UiEvent(text, cancelable = true), viewModel.uiEvents.tryReceive().getOrNull())
    }

    @Test
    fun unauthorizedShowsNothingAndOtherFailuresShow9999() {
        viewModel.handleError(http(401))
        // Null here proves that a 401 posted no event at all.
        assertNull(viewModel.uiEvents.tryReceive().getOrNull())
        viewModel.handleError(http(500))
        assertEquals(9999L, viewModel.uiEvents.tryReceive().getOrNull()?.code)
        viewModel.handleError(IllegalStateException())
        assertEquals(9999L, viewModel.uiEvents.tryReceive().getOrNull()?.code)
    }
}
