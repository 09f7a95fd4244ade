/*
 * Reads and writes BanUserRequest as a JSON object with three required strings: channelId, fanId
 * and message. fromJson accepts the keys in any order, lets a repeated key overwrite the earlier
 * value, skips unknown keys and checks all three only after the object ends; toJson always writes
 * all three in a fixed order.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors

class BanUserRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BanUserRequest>() {
    /**
     * The order of names fixes the indexes 0, 1 and 2 used by the when branches below, so adding
     * or reordering a name means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "fanId", "message")

    /**
     * One string adapter serves all three fields, although it is labelled with "channelId".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "channelId",
        )

    override fun toJson(
        writer: JsonWriter,
        value_: BanUserRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(
            writer,
            value_.channelId,
        )
        writer.name("fanId")
        stringAdapter.toJson(
            writer,
            value_.fanId,
        )
        writer.name("message")
        stringAdapter.toJson(
            writer,
            value_.message,
        )
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BanUserRequest {
        var channelId: String? = null
        var fanId: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"message":"m","fanId":"f","channelId":"c"} the branches run 2, 1, 0 and the
            // result is the same as in declaration order.
            when (reader.selectName(options)) {
                0 -> {
                    channelId =
                        stringAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull(
                            "channelId",
                            "channelId",
                            reader,
                        )
                }

                1 -> {
                    fanId =
                        stringAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull(
                            "fanId",
                            "fanId",
                            reader,
                        )
                }

                2 -> {
                    message =
                        stringAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull(
                            "message",
                            "message",
                            reader,
                        )
                }

                -1 -> {
                    // Unknown keys are dropped with their values, so extra fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run channelId, fanId, message, so for {"message":"m"} the error names channelId,
        // the first one missing.
        return BanUserRequest(
            channelId = channelId ?: throw JsonFieldErrors.missingProperty("channelId", "channelId", reader),
            fanId = fanId ?: throw JsonFieldErrors.missingProperty("fanId", "fanId", reader),
            message = message ?: throw JsonFieldErrors.missingProperty("message", "message", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(BanUserRequest)"
}
