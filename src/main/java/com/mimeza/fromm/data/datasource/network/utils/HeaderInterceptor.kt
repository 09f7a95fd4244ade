/*
 * Rewrites every request to carry a User-Agent built from the app version, Android release and
 * device model, plus a Bearer token read from tokenStorage on each call.
 */
package com.mimeza.fromm.data.datasource.network.utils

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    private val tokenStorage: TokenStorage,
    private val versionName: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val urlBuilder = chain.request().url.newBuilder()
        val newBuilder = chain.request().newBuilder()
        newBuilder.url(urlBuilder.build())
        newBuilder.header(
            "User-Agent",
            "Fromm($versionName;android;${Build.VERSION.RELEASE};${Build.MODEL})"
        )
        // header() replaces any Authorization value the request already carried.
        newBuilder.header(
            "Authorization",
            "Bearer ${tokenStorage.accessToken}"
        )
        return chain.proceed(newBuilder.build())
    }
}
