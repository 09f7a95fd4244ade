package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.MessageDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors
import app.parcelhelpers.HashCombiner

public class ReplyChatMessageBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<ReplyChatMessageBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val messageDataModelAdapter: JsonAdapter<MessageDataModel> = moshi.adapter(MessageDataModel::class.java, setOf<java.lang.annotation.Annotation>(),
            "message")

    /**
     * 42 is the character count of the adapter name text that follows, so change both together.
     */
    public override fun toString(): String = HashCombiner.sizedString(42, "GeneratedJsonAdapter(ReplyChatMessageBody)")

    public override fun fromJson(reader: JsonReader): ReplyChatMessageBody {
        var message: MessageDataModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Names that are not listed (-1) are passed over, and only "message" is read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null message throws here instead of producing a body.
                    message = messageDataModelAdapter.fromJson(reader) ?: throw
                            JsonFieldErrors.unexpectedNull("message", "message", reader)
                }
            }
        }
        reader.endObject()
        // Reached when "message" never appeared, so absence is an error, not a default.
        return ReplyChatMessageBody(message = message ?: throw JsonFieldErrors.missingProperty("message",
                "message", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: ReplyChatMessageBody?): kotlin.Unit {
        // Callers that need null output must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageDataModelAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
