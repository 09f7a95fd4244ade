/*
 * Passes each response on unchanged, but first calls onAuthError on a 401 or 403 unless the ignore
 * pattern matches.
 */
package com.mimeza.fromm.data.datasource.network.utils

import okhttp3.Interceptor
import okhttp3.Response

class AuthErrorInterceptor(
    private val ignore: Regex,
    private val onAuthError: () -> Unit
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val url = chain.request().url.toString()
        // The pattern may match anywhere in the full URL, including the query string.
        val isIgnore = ignore.containsMatchIn(url)
        val isAuthError = response.code == 401 || response.code == 403
        if (isAuthError && !isIgnore) {
            onAuthError.invoke()
        }
        return response
    }
}
