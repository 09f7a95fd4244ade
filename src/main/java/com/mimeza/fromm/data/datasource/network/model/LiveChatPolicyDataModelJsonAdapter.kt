/*
 * Converts between a JSON object and a LiveChatPolicyDataModel. fromJson matches each key against
 * options, reads two integers and a string list through nested adapters, and skips unknown keys.
 * After the object closes it requires all three fields. toJson writes them back in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors

class LiveChatPolicyDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveChatPolicyDataModel>() {

    /**
     * selectName returns an index into this list, and the when branches rely on that exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maxSendCount", "duration",
        "forbiddenWords")

    /**
     * Shared by maxSendCount and duration. A value the Int adapter cannot read as an integer makes
     * it throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(),"maxSendCount")
    /**
     * newParameterizedType builds the List<String> type, so Moshi resolves an adapter for a JSON
     * array of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),"forbiddenWords")

    override fun toString(): String = "GeneratedJsonAdapter(LiveChatPolicyDataModel)"

    override fun fromJson(reader: JsonReader): LiveChatPolicyDataModel {
        reader.beginObject()

        // Kept as nullable Int so that "absent" can be told apart from 0. For example,
        // "maxSendCount": 0 stores 0 and passes the checks below.
        var maxSendCount: Int? = null
        var duration: Int? = null
        var forbiddenWords: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of these fields throws immediately via unexpectedNull.
                0 -> maxSendCount = intAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull(
                        "maxSendCount", "maxSendCount", reader
                    )
                1 -> duration = intAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("duration", "duration",
                        reader)
                2 -> forbiddenWords = listOfStringAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("forbiddenWords",
                        "forbiddenWords", reader)
                -1 -> {
                    // Unknown keys are discarded, both name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // These checks fail for keys that never appeared. An empty forbiddenWords array [] is
        // present and passes.
        maxSendCount ?: throw JsonFieldErrors.missingProperty("maxSendCount",
                "maxSendCount", reader)
        duration ?: throw JsonFieldErrors.missingProperty("duration",
                "duration", reader)
        forbiddenWords ?: throw JsonFieldErrors.missingProperty(
                "forbiddenWords", "forbiddenWords",
                reader
        )

        return LiveChatPolicyDataModel(
            maxSendCount = maxSendCount,
            duration = duration,
            forbiddenWords = forbiddenWords
        )
    }

    /**
     * A null model throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: LiveChatPolicyDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }

        writer.beginObject()
        writer.name("maxSendCount")
        intAdapter.toJson(writer, value.maxSendCount)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("forbiddenWords")
        listOfStringAdapter.toJson(writer, value.forbiddenWords)
        writer.endObject()
    }
}
