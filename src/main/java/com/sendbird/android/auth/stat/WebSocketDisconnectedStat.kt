/*
 * Describes a WebSocket disconnection as a WS_DISCONNECT timed stat with a success flag, an error
 * code and a description. toJson nests these in a "data" object inside the base JSON.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal class WebSocketDisconnectedStat @JvmOverloads constructor(
    @SerializedName("success") private val success: Boolean = true,
    @SerializedName("error_code") private val errorCode: Int,
    @SerializedName("error_description") private val errorDescription: String,
) : TimedStat(StatType.WS_DISCONNECT) {

    override fun toJson(): JsonObject {
        // Only the JSON form gets the "cause=" prefix: a description of "timeout" is sent as
        // "cause=timeout". toString, equals and hashCode use the raw description.
        val finalDescription = "cause=$errorDescription"

        val dataJsonObj = JsonObject().apply {
            addProperty("success", success)
            addProperty("error_code", errorCode)
            addProperty("error_description", finalDescription)
        }

        return super.toJson().apply {
            add("data", dataJsonObj)
        }
    }

    override fun toString(): String {
        return "WebSocketDisconnectedStat(success=$success, errorCode=$errorCode, errorDescription=$errorDescription)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSocketDisconnectedStat) return false

        if (success != other.success) return false
        if (errorCode != other.errorCode) return false
        if (errorDescription != other.errorDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, so equal stats always hash equal.
        var result = if (success) 1 else 0
        result = 31 * result + errorCode.hashCode()
        result = 31 * result + errorDescription.hashCode()
        return result
    }
}
