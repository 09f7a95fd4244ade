package com.mimeza.fromm.feature.inappweb.browser

/**
 * 브라우저로 열기
 *
 * @property url 열 URL
 */
data class OpenBrowser(val url: String) : BrowserEvent()
