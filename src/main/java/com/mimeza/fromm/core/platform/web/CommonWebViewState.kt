package com.mimeza.fromm.core.platform.web

/** What [CommonWebView] reports to its state listener; callers map by this order. */
enum class CommonWebViewState {
    Loading,
    Success,
    Error,
}
