/*
 * Records the outcome of one API request as a timed stat. The Gson-annotated properties give its
 * persisted form, while toJson builds a separate payload that nests the request details under
 * "data" inside the base stat JSON.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.JsonUtils.addValue

internal data class ApiResultStat(
  @SerializedName("endpoint")
  val endpoint: String,
  @SerializedName("httpMethod")
  val httpMethod: String?,
  @SerializedName("isSucceeded")
  val isSucceeded: Boolean,
  @SerializedName("latency")
  val latency: Long,
  @SerializedName("errorCode")
  val errorCode: Int?,
  @SerializedName("errorDescription")
  val errorDescription: String?,
) : TimedStat(StatType.API_RESULT) {

  override fun toJson(): JsonObject {
    val data = JsonObject().apply {
      addProperty("endpoint", endpoint)
      addProperty("success", isSucceeded)
      addProperty("latency", latency)
      // Gson's addProperty writes JSON null for a null httpMethod, so the "method" key is present
      // even when no method is known.
      addProperty("method", httpMethod)
      addValue("error_code", errorCode)
      addValue("error_description", errorDescription)
    }
    return super.toJson().apply {
      add("data", data)
    }
  }
}
