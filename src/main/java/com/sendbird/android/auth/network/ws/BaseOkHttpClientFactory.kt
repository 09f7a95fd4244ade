/*
 * Builds a new OkHttpClient on every invocation, so calls never share a client instance.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.network.client.DefaultProxySelector
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * 웹소켓 연결에 사용할 OkHttpClient를 새로 생성한다.
 */
internal class BaseOkHttpClientFactory(private val client: WebSocketClientImpl) : () -> OkHttpClient {
    override fun invoke() = OkHttpClient.Builder().apply {
        readTimeout(
            10,
            TimeUnit.SECONDS
        )
        // OkHttp treats a zero timeout as no timeout, so frame writes never time out.
        writeTimeout(0, TimeUnit.MILLISECONDS)
        proxySelector(DefaultProxySelector())
    }.build()


}
