/*
 * Reads and writes TranslationModel as a flat JSON object with three string keys, using one shared
 * string adapter for all of them. fromJson collects each key into a nullable local, skips unknown
 * keys and checks for missing ones only after endObject. toJson writes the keys in the same order
 * as options.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TranslationModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TranslationModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messageId", "languageCode",
      "translatedText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  override fun fromJson(reader: JsonReader): TranslationModel {
    var messageId: String? = null
    var languageCode: String? = null
    var translatedText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0, 1 or 2 by position in options, or -1 for any other key. A JSON null on
      // a known key throws at once.
      when (reader.selectName(options)) {
        0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
            "messageId", reader)
        1 -> languageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "languageCode", "languageCode", reader)
        2 -> translatedText = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("translatedText", "translatedText", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TranslationModel(
        messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
        languageCode = languageCode ?: throw Util.missingProperty("languageCode", "languageCode",
            reader),
        translatedText = translatedText ?: throw Util.missingProperty("translatedText",
            "translatedText", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TranslationModel?) {
    // This adapter rejects a null model outright, so callers that may pass null must wrap it with
    // nullSafe, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageId")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("languageCode")
    stringAdapter.toJson(writer, value_.languageCode)
    writer.name("translatedText")
    stringAdapter.toJson(writer, value_.translatedText)
    writer.endObject()
  }

  /**
   * 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TranslationModel").append(')') }
}
