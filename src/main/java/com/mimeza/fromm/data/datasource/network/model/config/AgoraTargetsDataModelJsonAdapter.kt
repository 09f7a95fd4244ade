/*
 * Reads and writes AgoraTargetsDataModel as a JSON object with keys apply_all and
 * apply_target_list. Each key's position in the options table selects the delegate that parses its
 * value, and unknown keys are skipped. Both fields are required, so a JSON null or a missing key
 * makes fromJson throw, and toJson rejects a null model.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AgoraTargetsDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AgoraTargetsDataModel>() {
  /**
   * Index 0 is apply_all and index 1 is apply_target_list, and the when branches in fromJson rely
   * on this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("apply_all", "apply_target_list")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "applyAll")
  /**
   * The parameterized type asks Moshi for a List<String> adapter, so the array's elements are read
   * as strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "applyTargetList")

  /**
   * The capacity of 43 equals the label's length, so the builder never has to grow.
   */
  override fun toString(): String =
      buildString(43) { append("GeneratedJsonAdapter(AgoraTargetsDataModel)") }

  override fun fromJson(reader: JsonReader): AgoraTargetsDataModel {
    // These locals start as null so that a key never seen can be told apart from one that was
    // read. If a key repeats, the later value overwrites the earlier one.
    var applyAll: Boolean? = null
    var applyTargetList: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          applyAll = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applyAll",
              "apply_all", reader)
        }
        1 -> {
          applyTargetList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "applyTargetList", "apply_target_list", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys are checked only after the closing brace is consumed. For example,
    // {"apply_all":true} throws missingProperty for apply_target_list, while an empty array [] is
    // accepted.
    reader.endObject()
    return AgoraTargetsDataModel(
        applyAll = applyAll ?: throw Util.missingProperty("applyAll", "apply_all", reader),
        applyTargetList = applyTargetList ?: throw Util.missingProperty("applyTargetList",
            "apply_target_list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AgoraTargetsDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, apply_all first.
    writer.beginObject()
    writer.name("apply_all")
    booleanAdapter.toJson(writer, value_.applyAll)
    writer.name("apply_target_list")
    listOfStringAdapter.toJson(writer, value_.applyTargetList)
    writer.endObject()
  }
}
