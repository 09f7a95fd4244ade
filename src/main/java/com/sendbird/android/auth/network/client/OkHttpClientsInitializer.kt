/*
 * Maps each OkHttpType's value string to its matching client; building the map reads the values of
 * all three clients at once.
 */
package com.sendbird.android.auth.network.client

import okhttp3.OkHttpClient

internal class OkHttpClientsInitializer(
    private val context: ApiClientImpl
) : () -> Map<String, OkHttpClient> {
    override fun invoke() = mapOf(
        OkHttpType.DEFAULT.value to context.okHttpClient.value,
        OkHttpType.LONG.value to context.okHttpClientLong.value,
        OkHttpType.BACK_SYNC.value to context.okHttpClientBackSync.value
    )
}
