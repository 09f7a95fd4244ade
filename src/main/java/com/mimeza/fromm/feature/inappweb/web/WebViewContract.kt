package com.mimeza.fromm.feature.inappweb.web

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/** A cookie the page's host gets: name to value. */
typealias CookieKeyValue = Pair<String, String>

/** What the web view screen sends to [WebViewViewModel]. */
sealed interface WebViewAction : MviAction

/** The web view reports its page state ([com.mimeza.fromm.core.platform.web.CommonWebViewState]). */
data object WebLoading : WebViewAction
data object WebLoaded : WebViewAction
data object WebError : WebViewAction

/** Load the stored page again, with the cookies fetched for it. */
data object Reload : WebViewAction

/** What [WebViewViewModel] asks its screen to do. */
sealed interface WebEffect : MviEffect

internal data object ShowLoadingEvent : Reducer {
    override fun reduce(state: MviState): MviState = (state as WebViewState).copy(showLoading = true, showError = false)
}

internal data object HideLoadingEvent : Reducer {
    override fun reduce(state: MviState): MviState = (state as WebViewState).copy(showLoading = false)
}

internal data object ShowErrorEvent : Reducer {
    override fun reduce(state: MviState): MviState = (state as WebViewState).copy(showLoading = false, showError = true)
}
