/*
 * Exception with a message; JsBridge records one to Crashlytics from showErrorView.
 */
package com.mimeza.fromm.core.platform.web

internal class WebViewError(message: String) : Exception(message) {

    companion object {
        const val errorCode = 0
    }
}
