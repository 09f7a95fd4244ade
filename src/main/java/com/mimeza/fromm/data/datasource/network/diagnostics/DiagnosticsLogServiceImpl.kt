/*
 * Answers chat-diagnostics questions from the cached config and uploads log records. The three
 * flag getters read the config's logEnabled switches. sendLog posts a JSON object through the API
 * service as an application/json body. No getter is consulted inside sendLog, so callers must
 * check a flag before sending.
 */
package com.mimeza.fromm.data.datasource.network.diagnostics

import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import app.sync.model.ChatDiagnostics
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class DiagnosticsLogServiceImpl(
    private val cacheDataSource: ApiCacheDataSource,
    private val frommApiService: AppApiService,
): ChatDiagnostics {
    override fun isChatFetchErrorEnabled(): Boolean {
        // A missing config or logEnabled block yields false, so every log type stays off until a
        // config is cached.
        return cacheDataSource.config?.logEnabled?.isChatFetchErrorEnabled ?: false
    }

    override fun isDuplicatedTokenErrorEnabled(): Boolean {
        return cacheDataSource.config?.logEnabled?.isDuplicatedTokenErrorEnabled ?: false
    }

    override fun isMqttErrorEnabled(): Boolean {
        return cacheDataSource.config?.logEnabled?.isMqttErrorEnabled ?: false
    }

    override suspend fun sendLog(data: JSONObject) {
        // Failures while sending the log are ignored.
        runCatching {
            frommApiService.sendAppLog(
                data
                    .toString()
                    .toRequestBody("application/json".toMediaType())
            )
        }
    }
}
