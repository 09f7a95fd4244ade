/*
 * Converts BrightcoveV2TargetsDataModel to and from a JSON object whose target_list key maps to
 * the property ids, while enabled keeps its own name. fromJson matches each key against the
 * options table, hands the value to the matching delegate and skips any other key. It then
 * requires both values to be present and non-null.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BrightcoveV2TargetsDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrightcoveV2TargetsDataModel>() {
  /**
   * Index 0 is enabled and index 1 is target_list, matching the branches below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("enabled", "target_list")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")
  /**
   * The last argument names the property ids rather than the JSON key.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "ids")

  /**
   * The capacity of 50 is the exact length of the label it holds.
   */
  override fun toString(): String =
      buildString(50) { append("GeneratedJsonAdapter(BrightcoveV2TargetsDataModel)") }

  override fun fromJson(reader: JsonReader): BrightcoveV2TargetsDataModel {
    // Both start as null so that an absent key is caught after the loop. A repeated key keeps only
    // its last value.
    var enabled: Boolean? = null
    var ids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
              reader)
        }
        1 -> {
          // An explicit null here fails immediately, reporting both the property name ids and the
          // JSON name target_list.
          ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "target_list",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"enabled":false,"target_list":["a"]} gives enabled=false and ids=["a"], while
    // dropping either key throws missingProperty.
    return BrightcoveV2TargetsDataModel(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        ids = ids ?: throw Util.missingProperty("ids", "target_list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrightcoveV2TargetsDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output uses the JSON names and always contains both keys, so it can be read back by
    // fromJson.
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("target_list")
    listOfStringAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }
}
