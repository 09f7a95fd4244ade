/*
 * Builds Retrofit instances over a new OkHttpClient on each call, with 60-second connect, read and
 * write timeouts. It uses Moshi for JSON, with reflection-based Kotlin class support and RFC 3339
 * Date fields that tolerate null. buildApiService wraps create and returns the proxy for the
 * interface T.
 */
package com.mimeza.fromm.data.datasource.network.utils

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.Date
import java.util.concurrent.TimeUnit

object RetrofitFactory {
    inline fun <reified T> buildApiService(
        baseUrl: String,
        interceptors: List<Interceptor>,
    ): T {
        return create(baseUrl, interceptors).create(T::class.java)
    }

    fun create(
        baseUrl: String,
        interceptors: List<Interceptor>,
    ): Retrofit {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        clientBuilder.readTimeout(60, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS)
        // OkHttp runs application interceptors in the order they were added, so the first one sees
        // the request first and the response last.
        interceptors.forEach { interceptor -> clientBuilder.addInterceptor(interceptor) }

        val client = clientBuilder.build()
        // toHttpUrl throws IllegalArgumentException on a malformed URL, before Retrofit's own
        // trailing-slash check runs.
        val httpUrl = baseUrl.toHttpUrl()
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .build()
        // baseUrl 은 "/" 로 끝나야 하며, 아니면 IllegalArgumentException 이 발생한다
        return Retrofit.Builder()
            .client(client)
            .baseUrl(httpUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }
}
