/*
 * Converts VerifyEmailModel to and from a JSON object with two required string fields, email and
 * codeId. fromJson matches each key to an index in options, reads each value through the shared
 * string adapter, and builds the model only after the object closes, once both fields are known.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [VerifyEmailModel] as a JSON object.
 */
class VerifyEmailModelJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyEmailModel>() {

    /**
     * The when branches in fromJson rely on this order: index 0 is email and index 1 is codeId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("email", "codeId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): VerifyEmailModel? {
        reader.beginObject()
        var email: String? = null
        var codeId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for email fails right away rather than leaving the
                    // field unset.
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email",
                        "email",
                        reader
                    )
                }
                1 -> {
                    codeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "codeId",
                        "codeId",
                        reader
                    )
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so
                    // {"email":"a","codeId":"b","x":1} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which makes missingProperty throw
        // here.
        return VerifyEmailModel(
            email ?: throw Util.missingProperty("email", "email", reader),
            codeId ?: throw Util.missingProperty("codeId", "codeId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: VerifyEmailModel?) {
        // Null models are rejected, so callers need nullSafe() to write null.
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, model.email)
        writer.name("codeId")
        stringAdapter.toJson(writer, model.codeId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VerifyEmailModel)"
    }
}
