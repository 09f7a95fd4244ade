/*
 * Copies the base client's configuration into a separate client through newBuilder, with nothing
 * changed.
 */
package com.sendbird.android.auth.network.client

import okhttp3.OkHttpClient

internal class OkHttpClientBackSyncInitializer(
    private val context: ApiClientImpl
) : () -> OkHttpClient {
    override fun invoke() = context.okHttpClient.value.newBuilder().build()
}
