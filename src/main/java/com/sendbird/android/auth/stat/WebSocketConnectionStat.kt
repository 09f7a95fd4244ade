/*
 * Describes one WebSocket connection attempt as a WS_CONNECT timed stat. It holds the id, host,
 * success flag, open latency, trial count, an optional logi latency and an optional error code and
 * description. toJson nests these fields in a "data" object inside the JSON built by the TimedStat
 * base. The SerializedName names steer Gson, and the alternates also let it read the camelCase
 * keys. equals and hashCode cover all eight fields.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.JsonUtils.addValue

/**
 * The alternates let Gson read either form of a key, for example "host_url" or "hostUrl". Only
 * host, success, error code and error description have alternates. connection_id, latency,
 * accum_trial and logi_latency accept only their snake_case names.
 */
internal class WebSocketConnectionStat constructor(
    @SerializedName("connection_id") private val connectionId: String,
    @SerializedName(value = "host_url", alternate = ["hostUrl"]) private val hostUrl: String,
    @SerializedName(value = "success", alternate = ["isSucceeded"]) private val isSucceeded: Boolean,
    @SerializedName("latency") private val webSocketOpenedLatency: Long,
    @SerializedName("accum_trial") private val accumulatedTrial: Int,
    @SerializedName("logi_latency") private val logiReceivedLatency: Long?,
    @SerializedName(value = "error_code", alternate = ["errorCode"]) private val errorCode: Int?,
    @SerializedName(value = "error_description", alternate = ["errorDescription"]) private val errorDescription: String?,
) : TimedStat(StatType.WS_CONNECT) {

    /**
     * The companion key constants match the primary SerializedName names, so toJson and Gson
     * serialization use the same field names.
     */
    override fun toJson(): JsonObject {
        val dataJsonObj = JsonObject().apply {
            addProperty(connectionIdKey, connectionId)
            addProperty(hostUrlKey, hostUrl)
            addProperty(isSucceededKey, isSucceeded)
            addProperty(webSocketOpenedLatencyKey, webSocketOpenedLatency)
            addProperty(accumulatedTrialKey, accumulatedTrial)
            // The three nullable fields go through JsonUtils.addValue, while the non-null fields
            // use addProperty directly.
            addValue(logiReceivedLatencyKey, logiReceivedLatency)
            addValue(errorCodeKey, errorCode)
            addValue(errorDescriptionKey, errorDescription)
        }

        // The base object from TimedStat gains exactly one "data" member holding the fields above.
        return super.toJson().apply {
            add("data", dataJsonObj)
        }
    }

    override fun toString(): String {
        return "WebSocketConnectionStat(connectionId=$connectionId, hostUrl=$hostUrl, success=$isSucceeded, webSocketOpenedLatency=$webSocketOpenedLatency, accumulatedTrial=$accumulatedTrial, logiReceivedLatency=$logiReceivedLatency, errorCode=$errorCode, errorDescription=$errorDescription)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSocketConnectionStat) return false

        if (connectionId != other.connectionId) return false
        if (hostUrl != other.hostUrl) return false
        if (isSucceeded != other.isSucceeded) return false
        if (webSocketOpenedLatency != other.webSocketOpenedLatency) return false
        if (accumulatedTrial != other.accumulatedTrial) return false
        if (logiReceivedLatency != other.logiReceivedLatency) return false
        if (errorCode != other.errorCode) return false
        if (errorDescription != other.errorDescription) return false

        return true
    }

    /**
     * This uses the usual 31-multiplier scheme over the same fields that equals compares. A null
     * field adds 0, so equal stats always hash equal.
     */
    override fun hashCode(): Int {
        var result = connectionId.hashCode()
        result = 31 * result + hostUrl.hashCode()
        // true adds 1 and false adds 0.
        result = 31 * result + (if (isSucceeded) 1 else 0)
        result = 31 * result + webSocketOpenedLatency.hashCode()
        result = 31 * result + accumulatedTrial.hashCode()
        result = 31 * result + (logiReceivedLatency?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        return result
    }

    companion object {
        private const val connectionIdKey = "connection_id"
        private const val hostUrlKey = "host_url"
        private const val isSucceededKey = "success"
        private const val webSocketOpenedLatencyKey = "latency"
        private const val accumulatedTrialKey = "accum_trial"
        private const val logiReceivedLatencyKey = "logi_latency"
        private const val errorCodeKey = "error_code"
        private const val errorDescriptionKey = "error_description"
    }
}
