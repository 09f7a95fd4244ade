/*
 * Builds a PUT request asking for a new session key for one user, with App-Id and, when present,
 * Access-Token headers added by the request itself. The URL is fixed at construction from a format
 * template and the URL-encoded user id. The body lists the requested services by their values.
 */
package com.sendbird.android.auth.network.commands.api.connection

import com.google.gson.JsonObject
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.api.AuthApi
import app.network.client.BodyRequest
import okhttp3.RequestBody

internal class RefreshSessionKeyRequest(
    private val appId: String,
    private val accessToken: String?,
    private val services: List<Service>,
    private val currentUserId: String,
) : BodyRequest {
    companion object {
        private const val PARAM_SERVICES = "services"
    }

    /**
     * Computed once in the constructor; encoding the user id keeps characters like slashes or
     * spaces from changing the path.
     */
    private val sessionKeyUrl =
        String.format(AuthApi.USERS_USERID_SESSION_KEY.publicUrl(), JsonUtils.urlEncode(currentUserId))

    override fun getRequestBody(): RequestBody {
        val jsonObject = JsonObject()
        jsonObject.apply {
            JsonUtils.addIfCondition(this, "expiring_session", true) { false }
            JsonUtils.addCollectionIfNotEmpty(this, PARAM_SERVICES, services.map { it.value })
        }
        return JsonUtils.toRequestBody(jsonObject)
    }

    override fun getUrl(): String = sessionKeyUrl

    fun getCurrentUserId(): String = currentUserId

    override fun getMethod(): String = "PUT"


    override fun isAuthRequired(): Boolean = false

    override fun getHeaders(): Map<String, CharSequence> {
        return mutableMapOf<String, CharSequence>().apply {
            put("App-Id", appId)
            // A null or empty token leaves the header out entirely, so the !! below cannot fail:
            // the null case is already excluded here.
            if (accessToken.isNullOrEmpty().not()) {
                put("Access-Token", accessToken!!)
            }
        }
    }

    override fun getHttpType(): OkHttpType = OkHttpType.DEFAULT

    override fun isRetryable(): Boolean = true

    override fun getContentType(): String? = null

    override fun isCompressed(): Boolean = false

    override fun isCancelable(): Boolean = false

    override fun isCacheEnabled(): Boolean = true

    override fun isSecure(): Boolean = false
}
