/*
 * Reads and writes LogEnabledDataModel as a JSON object whose snake_case keys map to the model's
 * three Boolean properties, which share one Moshi Boolean adapter. fromJson gathers values into
 * nullable locals as keys arrive in any order, skips unknown keys, and builds the model once the
 * object ends. toJson writes the three keys in a fixed order. Every flag is required: neither a
 * null nor a missing key falls back to false.
 */
package com.mimeza.fromm.data.datasource.network.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LogEnabledDataModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<LogEnabledDataModel>() {
    /**
     * These are JSON keys, not property names. Their positions 0, 1 and 2 select the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mqtt_error",
        "chat_fetch_error", "duplicated_token_error")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isMqttErrorEnabled")

    /**
     * 41 is the exact length of the text built: 20 + 1 + 19 + 1.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("LogEnabledDataModel").append(')') }

    public override fun fromJson(reader: JsonReader): LogEnabledDataModel {
        var isMqttErrorEnabled: Boolean? = null
        var isChatFetchErrorEnabled: Boolean? = null
        var isDuplicatedTokenErrorEnabled: Boolean? = null
        reader.beginObject()
                while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull receives both the Kotlin property name and the JSON key, so the
                // error can report each.
                0 -> isMqttErrorEnabled = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("isMqttErrorEnabled", "mqtt_error", reader)
                1 -> isChatFetchErrorEnabled = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("isChatFetchErrorEnabled", "chat_fetch_error",
                            reader)
                2 -> isDuplicatedTokenErrorEnabled = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("isDuplicatedTokenErrorEnabled",
                            "duplicated_token_error", reader)
                -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        } }
        reader.endObject()
        // Missing keys throw in argument order. For {}, the first error names isMqttErrorEnabled
        // and mqtt_error.
        return LogEnabledDataModel(
                isMqttErrorEnabled = isMqttErrorEnabled ?: throw
            missingProperty("isMqttErrorEnabled", "mqtt_error", reader),
                isChatFetchErrorEnabled = isChatFetchErrorEnabled ?: throw
            missingProperty("isChatFetchErrorEnabled", "chat_fetch_error", reader),
                isDuplicatedTokenErrorEnabled = isDuplicatedTokenErrorEnabled ?: throw
            missingProperty("isDuplicatedTokenErrorEnabled", "duplicated_token_error", reader)
        )
    }

    /**
     * Keys are written with their JSON names rather than property names, so fromJson maps this
     * output back to the same properties.
     */
    public override fun toJson(writer: JsonWriter, value_: LogEnabledDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
                writer.name("mqtt_error")
        booleanAdapter.toJson(writer, value_.isMqttErrorEnabled)
        writer.name("chat_fetch_error")
        booleanAdapter.toJson(writer, value_.isChatFetchErrorEnabled)
        writer.name("duplicated_token_error")
        booleanAdapter.toJson(writer, value_.isDuplicatedTokenErrorEnabled)
        writer.endObject()
    }
}
