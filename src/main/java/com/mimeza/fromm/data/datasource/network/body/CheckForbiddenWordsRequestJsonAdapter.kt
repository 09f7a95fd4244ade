/*
 * Reads and writes CheckForbiddenWordsRequest as a JSON object with one required content string.
 * fromJson walks the object name by name. It stores content when options matches it, drops unknown
 * names with their values, and throws if content was null or never appeared. toJson emits exactly
 * one content entry and rejects a null request. Both directions share the String adapter that
 * Moshi provides when the adapter is built.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION",
    "DuplicateClassName",
    "KDocUnresolvedReference",
    "RedundantExplicitType",
    "LocalVariableName",
    "REDUNDANT_PROJECTION",
    "RemoveRedundantBackticks",
)
public class CheckForbiddenWordsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckForbiddenWordsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  public override fun toString(): String = "GeneratedJsonAdapter(CheckForbiddenWordsRequest)"

  public override fun fromJson(reader: JsonReader): CheckForbiddenWordsRequest {
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is content, the only entry in options. If content appears twice, the second value
      // replaces the first.
      when (reader.selectName(options)) {
        0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckForbiddenWordsRequest(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CheckForbiddenWordsRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
