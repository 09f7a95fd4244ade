/*
 * Checks that WebViewViewModel shows an error when launching cannot fetch cookies: a repository
 * whose getCookies always throws is passed in, OnLaunch is dispatched, and the test waits for the
 * state's showError flag.
 */
package com.mimeza.fromm.feature.inappweb.web

import android.app.Application
import com.mimeza.fromm.domain.inappweb.usecases.AppVersionParam
import java.io.IOException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.FeedBoardRepository
import repository.WebCookies
import testsupport.idleUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewViewModelTest {
    @Test
    fun aFailedCookieFetchOnLaunchShowsTheError() {
        val viewModel = WebViewViewModel(object : FeedBoardRepository {
            override suspend fun getCookies(param: AppVersionParam): WebCookies = throw IOException("offline")
        })
        viewModel.dispatchAction(OnLaunch("https://example.com"))
        // 3_000 bounds the wait; the flag is then read again for the assertion.
        idleUntil(3_000) { (viewModel.state.value as WebViewState).showError }
        assertTrue((viewModel.state.value as WebViewState).showError)
    }
}
