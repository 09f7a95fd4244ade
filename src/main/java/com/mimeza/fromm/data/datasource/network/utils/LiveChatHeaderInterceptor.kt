/*
 * Rebuilds each request that passes through the client with two headers: a User-Agent made from
 * the app version, Android release and device model, and a Bearer Authorization header.
 */
package com.mimeza.fromm.data.datasource.network.utils

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LiveChatHeaderInterceptor(
    private val liveChatTokenStorage: LiveChatTokenStorage,
    private val versionName: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read again on every request, so setToken affects later calls, and header()
        // replaces any value already set.
        val newRequest: Request = chain.request().newBuilder()
            .header(
                "User-Agent",
                "Fromm($versionName;android;${Build.VERSION.RELEASE};${Build.MODEL})",
            )
            .header("Authorization", "Bearer ${liveChatTokenStorage.chatToken}")
            .build()
        return chain.proceed(newRequest)
    }
}
