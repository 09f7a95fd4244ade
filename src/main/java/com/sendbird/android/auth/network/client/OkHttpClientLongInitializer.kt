/*
 * Derives a client from the base okHttpClient, keeping its interceptor, DNS and proxy settings but
 * setting 60-second read and write timeouts.
 */
package com.sendbird.android.auth.network.client

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal class OkHttpClientLongInitializer(
    private val context: ApiClientImpl
) : () -> OkHttpClient {
    override fun invoke() = context.okHttpClient.value.newBuilder()
        .readTimeout(60_000, TimeUnit.MILLISECONDS)
        .writeTimeout(60_000, TimeUnit.MILLISECONDS)
        .build()
}
