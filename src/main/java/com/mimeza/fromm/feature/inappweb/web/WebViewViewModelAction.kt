package com.mimeza.fromm.feature.inappweb.web

import com.mimeza.fromm.domain.inappweb.usecases.AppVersionParam

internal suspend fun WebViewViewModel.handleAction(action: WebViewAction) {
    when (action) {
        WebLoading -> {
            emitReducer(ShowLoadingEvent)
        }
        WebLoaded -> {
            emitReducer(HideLoadingEvent)
        }
        WebError -> {
            emitReducer(ShowErrorEvent)
        }
        Reload -> {
            // Reads the stored state, so the URL and cookies are the ones last saved by
            // SetUrlAndCookie.
            val state = state.value as WebViewState
            emitEffect(LoadUrl(state.url, state.cookieKeyValues))
        }
        is OnLaunch -> {

            // Cookies are fetched before anything is emitted; if this throws, no url, cookies or
            // load effect follow, and handleException shows the error.
            val result = feedBoardRepository.getCookies(AppVersionParam())

            // State is updated before the load effect, so later reads of state see this URL and
            // cookie list.
            emitReducer(
                SetUrlAndCookie(
                    url = action.url,
                    cookieKeyValues = result.cookies
                )
            )
            emitEffect(
                LoadUrl(
                    action.url,
                    result.cookies
                )
            )
        }
    }
}
