/*
 * Converts ReportFanModel to and from JSON with Moshi, requiring both fanId and success. fromJson
 * reads keys in any order and skips unknown ones, then fails if either field was absent or
 * explicitly null. toJson writes both fields and rejects a null model.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportFanModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReportFanModel>() {
  /**
   * Indexes 0 and 1 map to the when branches below, so this order must stay in sync with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fanId", "success")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fanId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  override fun fromJson(reader: JsonReader): ReportFanModel {
    var fanId: String? = null
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for fanId or success throws at once instead of leaving the local
        // null.
        0 -> {
          fanId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fanId", "fanId",
              reader)
        }
        1 -> {
          success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Locals still null here mean the key never appeared, so {"fanId":"a"} throws missingProperty
    // for success.
    return ReportFanModel(
        fanId = fanId ?: throw Util.missingProperty("fanId", "fanId", reader),
        success = success ?: throw Util.missingProperty("success", "success", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReportFanModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fanId")
    stringAdapter.toJson(writer, value_.fanId)
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ReportFanModel").append(')') }
}
