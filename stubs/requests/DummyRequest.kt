// Stand-in: the chat SDK's dummy API request (not in the tree): it has no URL, so the request queue
// answers it with its mock network failure.
package requests

import app.network.client.HttpRequest
import com.sendbird.android.auth.network.client.OkHttpType

class DummyRequest(private val type: OkHttpType) : HttpRequest {
    override fun getHeaders(): Map<String, String> = emptyMap()
    override fun getMethod() = "GET"
    override fun getUrl(): String? = null
    override fun getContentType() = "application/json"
    override fun isCompressed() = false
    override fun isRetryable() = false
    override fun isCacheEnabled() = false
    override fun isCancelable() = true
    override fun isAuthRequired() = false
    override fun isSecure() = false
    override fun getHttpType() = type
}
