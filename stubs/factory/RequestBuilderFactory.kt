// Stand-in: the chat SDK's HTTP call maker (not in the tree): builds the OkHttp request for an API
// request (host, JSON accept, user agent, session key or the request's own headers) and runs it; the
// answer is the response JSON, or a SendbirdException with the server's error code and message.
package factory

import app.network.client.HttpRequest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.stat.ApiResultStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import okhttp3.OkHttpClient
import okhttp3.Request

internal class RequestBuilderFactory(
    private val httpRequest: HttpRequest,
    private val sendbirdAuthContext: SendbirdAuthContext,
    private val okHttpClient: OkHttpClient,
    private val apiHost: String,
    private val customHeaders: Map<String, String>,
    private val isSessionKeyRequired: Boolean,
    private val sessionKey: String?,
    private val statCollector: StatCollectorManager,
) {
    fun newRequestBuilder(url: String?): Request.Builder {
        val builder = Request.Builder()
            .url(if (url != null && url.startsWith("http")) url else apiHost.trimEnd('/') + (url ?: ""))
            .header("Accept", "application/json")
            .header("User-Agent", sendbirdAuthContext.buildUserAgent())
            .header("Request-Sent-Timestamp", JsonUtils.currentNetworkTimeMillis().toString())
        if (isSessionKeyRequired && sessionKey != null) builder.header("Session-Key", sessionKey)
        (httpRequest.headers as Map<*, *>).forEach { (k, v) -> if (k != null && v != null) builder.header(k.toString(), v.toString()) }
        customHeaders.forEach { (k, v) -> builder.header(k, v) }
        return builder
    }

    fun execute(request: Request): JsonObject {
        val startedAt = System.currentTimeMillis()
        val endpoint = request.url.encodedPath
        val json = try {
            okHttpClient.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                val body = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: JsonObject()
                if (!response.isSuccessful || body.get("error")?.takeIf { it.isJsonPrimitive }?.asBoolean == true) {
                    val code = body.get("code")?.takeIf { it.isJsonPrimitive }?.asInt ?: response.code
                    val e = SendbirdException(body.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: "HTTP ${response.code}", code)
                    statCollector.appendStat(ApiResultStat(endpoint, request.method, false, System.currentTimeMillis() - startedAt, code, e.message))
                    throw e
                }
                body
            }
        } catch (e: java.io.IOException) {
            throw SendbirdNetworkException("API request failed: ${e.message}", e)
        }
        statCollector.appendStat(ApiResultStat(endpoint, request.method, true, System.currentTimeMillis() - startedAt, null, null))
        return json
    }
}
