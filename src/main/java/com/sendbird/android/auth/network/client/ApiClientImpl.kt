/*
 * Sends HTTP requests through OkHttp, picking the method, URL and body from the runtime type of
 * each request. sendRequest first checks the current-user requirement, then picks a client by the
 * request's httpType and wraps it in a RequestBuilderFactory. Each branch builds a request through
 * that factory and executes it. Form requests become GETs with an encoded query string, and
 * user-channel requests PUT a JSON body chosen by updateType. Body requests are POSTed, and delete
 * requests send a DELETE with a JSON body. apiHost is mutable: it starts from a stored preference
 * when one exists and is replaced through setUserId. connect and disconnect act on all pooled
 * clients at once.
 */
package com.sendbird.android.auth.network.client

import util.PrefUtils
import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.JsonUtils.addValue
import com.sendbird.android.auth.internal.utils.JsonUtils.joinUrlEncoded
import com.sendbird.android.auth.internal.utils.JsonUtils.toJsonObject
import com.sendbird.android.auth.internal.utils.JsonUtils.toQueryString
import com.sendbird.android.auth.internal.utils.JsonUtils.toRequestBody
import com.sendbird.android.auth.internal.utils.JsonUtils.urlEncode
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.auth.pref.SharedPrefsHolder
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.user.DeviceInfo
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.internal.network.commands.api.channel.base.metacounters.UpdateMetaCounterMode
import com.sendbird.android.internal.network.commands.api.message.DeleteMessageRequest
import com.sendbird.android.internal.network.commands.api.message.OngoingMessageRequest
import factory.RequestBuilderFactory
import logging.logd
import logging.loge
import logging.logi
import app.network.client.BodyRequest
import app.network.client.FormRequest
import app.network.client.HttpRequest
import okhttp3.Dns
import okhttp3.OkHttpClient
import app.request.UserChannelRequest
import java.util.concurrent.ConcurrentHashMap

internal class ApiClientImpl(
    private val appContext: SendbirdAuthContext,
    private var apiHost: String,
    private val statCollector: StatCollectorManager,
    val dns: Dns,
) : NetworkClient {
    /**
     * The base client uses the injected Dns. The other two are built from it with newBuilder, so
     * they inherit its resolver and, as OkHttp does, share its dispatcher and connection pool.
     */
    val okHttpClient: Lazy<OkHttpClient> = lazy { OkHttpClient.Builder().dns(dns).build() }
    val okHttpClientLong: Lazy<OkHttpClient> = lazy { okHttpClient.value.newBuilder().build() }
    val okHttpClientBackSync: Lazy<OkHttpClient> = lazy { okHttpClient.value.newBuilder().build() }
    /**
     * Keys match request.httpType.value. Building this map forces all three lazy clients into
     * existence. An unmatched key falls back to the default client in sendRequest.
     */
    private val okHttpClients: Lazy<Map<String, OkHttpClient>> = lazy {
        mapOf(
            "default" to okHttpClient.value,
            "long" to okHttpClientLong.value,
            "back_sync" to okHttpClientBackSync.value,
        )
    }
    /**
     * Maps the requestId of each OngoingMessageRequest to its factory while that request executes.
     * The map is concurrent because sendRequest can run on several threads at once.
     */
    private val onGoingRequestsMap: Lazy<MutableMap<String, RequestBuilderFactory>> = lazy { ConcurrentHashMap() }

    init {
        // A host stored in preferences takes precedence over the constructor's apiHost, which is
        // used only when the lookup returns null.
        val host = PrefUtils.getString(SharedPrefsHolder.APP_LIFECYCLE, "KEY_CURRENT_API_HOST")
        setUserId(host ?: apiHost)
    }

    override fun sendRequest(request: HttpRequest, sessionKey: String?): JsonObject {
        logd(
            PredefinedTag.API,
            "send(request: ${request.javaClass.simpleName}={url=${request.url}, isCurrentUserRequired=${request.isCurrentUserRequired}, currentUser=${request.currentUser}, customHeader=${request.customHeaders}, okHttpType=${request.httpType}, isSessionKeyRequired=${request.isSessionKeyRequired})"
        )
        logd(PredefinedTag.API, "hasSessionKey: ${sessionKey != null}")

        // Fails before any factory or client is touched, so a request that needs a current user
        // never reaches the network without one.
        if (request.isCurrentUserRequired && request.currentUser == null) {
            val errMessage = "currentUser is not set when trying to send a request. (${request.url})"
            val exception = SendbirdConnectionRequiredException(errMessage)
            loge(exception.message)
            throw exception
        }
        val okHttpClient = okHttpClients.value[request.httpType.value] ?: okHttpClient.value
        val requestFactory = RequestBuilderFactory(
            httpRequest = request,
            sendbirdAuthContext = appContext,
            okHttpClient = okHttpClient,
            apiHost = apiHost,
            customHeaders = request.customHeaders,
            isSessionKeyRequired = request.isSessionKeyRequired,
            sessionKey = sessionKey,
            statCollector = statCollector,
        )
        return when (request) {
            is FormRequest -> {
                // Params and form fields merge into one map. A form field whose encoded key equals
                // a param's key replaces that param. Any pair whose key or value encodes to null
                // is dropped silently.
                val urlValueMap = hashMapOf<String, String?>()
                (request.params as Map<String, String>?)?.forEach { (key, value) ->
                    val encodedKey = key.urlEncode() ?: return@forEach
                    val encodedValue = value.urlEncode() ?: return@forEach
                    urlValueMap[encodedKey] = encodedValue
                }
                (request.formFields as Map<String, Collection<String>>).forEach { (key, values) ->
                    val encodedKey = key.urlEncode() ?: return@forEach
                    val encodedValues = values.joinUrlEncoded() ?: return@forEach
                    urlValueMap[encodedKey] = encodedValues
                }

                // The query is appended only if at least one pair survived encoding. Otherwise the
                // URL is used unchanged, with no trailing '?'.
                val urlWithParam = when (urlValueMap.isNotEmpty()) {
                    true -> "${request.url}?${urlValueMap.toQueryString()}"
                    else -> request.url
                }

                val requestBuilder = requestFactory.newRequestBuilder(urlWithParam)
                requestBuilder.method("GET", null)

                requestFactory.execute(requestBuilder.build())
            }
            is UserChannelRequest -> {
                val url = request.url
                // update type 0 sends meta counters, 1 the nickname, anything else the device info
                val body = when (request.updateType) {
                    // The payload and mode are cast without checks, so a payload of another type
                    // fails with ClassCastException before the request is sent. Mode 0 also always
                    // sends upsert false.
                    0 -> {
                        JsonObject().apply {
                            add("metacounter", (request.payload as Map<String, String>).toJsonObject())
                            addProperty("upsert", false)
                            addProperty("mode", (request.metaCountersUpdateMode as UpdateMetaCounterMode).value)
                        }.toRequestBody()
                    }
                    1 -> {
                        JsonObject().apply {
                            // Only nickname carries a value; profile_url and preferred_languages
                            // are always passed as null.
                            addValue("nickname", request.nickName)
                            addValue("profile_url", null)
                            addValue("preferred_languages", null)
                        }.toRequestBody()
                    }
                    else -> {
                        JsonObject().apply {
                            (request.payload as DeviceInfo).let { deviceInfo ->
                                addProperty("device_manufacturer", deviceInfo.manufacturer)
                                addProperty("device_os", deviceInfo.os)
                            }
                        }.toRequestBody()
                    }
                }
                val requestBuilder = requestFactory.newRequestBuilder(url)
                requestBuilder.method("PUT", body)
                requestFactory.execute(requestBuilder.build())
            }
            is BodyRequest -> {
                // Only OngoingMessageRequest instances are registered; other body requests skip
                // the map entirely.
                val needCaching = request is OngoingMessageRequest
                if (needCaching) {
                    onGoingRequestsMap.value[(request as OngoingMessageRequest).requestId] = requestFactory
                }
                val url = request.url
                val body = request.requestBody
                val requestBuilder = requestFactory.newRequestBuilder(url)
                requestBuilder.method("POST", body)

                // The finally removes the entry whether execute returns or throws, so the map only
                // holds requests that are still executing.
                try {
                    requestFactory.execute(requestBuilder.build())
                } finally {
                    if (needCaching) {
                        onGoingRequestsMap.value.remove((request as OngoingMessageRequest).requestId)
                    }
                }
            }
            is DeleteMessageRequest -> {
                var url = request.url
                val urlParams = hashMapOf<String, String?>()
                emptyMap<String, Collection<String>>().forEach { (key, values) ->
                    val encodedKey = key.urlEncode() ?: return@forEach
                    val encodedValues = values.joinUrlEncoded() ?: return@forEach
                    urlParams[encodedKey] = encodedValues
                }
                if (urlParams.isNotEmpty()) {
                    url += "?${urlParams.toQueryString()}"
                }

                val jsonObject = JsonObject()
                // The body always carries mesg_token with a null value.
                jsonObject.addValue("mesg_token", null)
                val body = jsonObject.toRequestBody()

                val requestBuilder = requestFactory.newRequestBuilder(url)
                requestBuilder.method("DELETE", body)
                requestFactory.execute(requestBuilder.build())
            }
            else -> requestFactory.execute(requestFactory.newRequestBuilder(request.url).method(request.method, null).build())
        }
    }

    /**
     * Cancels every queued and running call on all three clients, not only those started by this
     * instance.
     */
    override fun connect() {
        logi("Cancel all API calls.")
        okHttpClients.value.values.forEach { okHttpClient ->
            okHttpClient.dispatcher.cancelAll()
        }
    }

    override fun disconnect() {
        logi("Evict all connections.")
        try {
            // Eviction runs on a new thread, so the caller never blocks on closing sockets. If
            // creating or starting the thread throws, the method returns silently.
            Thread { okHttpClients.value.values.forEach { it.connectionPool.evictAll() } }.start()
        } catch (e: Throwable) {
            return
        }
    }

    /**
     * The value is stored in apiHost, which every later sendRequest passes to
     * RequestBuilderFactory.
     */
    override fun setUserId(userId: String) {
        apiHost = userId
    }
}
