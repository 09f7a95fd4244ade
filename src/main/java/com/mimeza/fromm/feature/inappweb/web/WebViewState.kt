/*
 * Immutable MVI screen state: loading and error flags, the page url and cookie key-value pairs.
 */
package com.mimeza.fromm.feature.inappweb.web

import com.mimeza.fromm.core.architecture.mvi.MviState

internal data class WebViewState(
    val showLoading: Boolean,
    val showError: Boolean,
    val url: String,
    val cookieKeyValues: List<Pair<String, String>>,
) : MviState
