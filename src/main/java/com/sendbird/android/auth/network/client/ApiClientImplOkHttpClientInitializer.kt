/*
 * Builds the base OkHttp client with Brotli response decoding, the context's DNS resolver, and a
 * proxy selector that falls back to no proxy.
 */
package com.sendbird.android.auth.network.client

import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor

internal class OkHttpClientInitializer(
    private val context: ApiClientImpl
) : () -> OkHttpClient {
    override fun invoke() = OkHttpClient.Builder()
        .addInterceptor(BrotliInterceptor)
        .dns(context.dns)
        .proxySelector(DefaultProxySelector())
        .build()
}
