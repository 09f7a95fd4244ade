package com.mimeza.fromm.data.datasource.network.body

import app.parcelhelpers.HashCombiner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors

class UploadResourceBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UploadResourceBody>() {

    /**
     * Only "resource" is matched. Every other key gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resource")

    /**
     * The nested Resource is handled by whatever adapter Moshi resolves for that class.
     */
    private val resourceAdapter: JsonAdapter<UploadResourceBody.Resource> =
        moshi.adapter(
            UploadResourceBody.Resource::class.java,
            emptySet(), "resource"
        )

    /**
     * Null values throw. Wrap the adapter with nullSafe() to allow them.
     */
    override fun toJson(writer: JsonWriter, value_: UploadResourceBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resource")
        resourceAdapter.toJson(writer, value_.resource)
        writer.endObject()
    }

    override fun toString(): String = HashCombiner.decode(
        40,
        "GeneratedJsonAdapter(UploadResourceBody)"
    )

    override fun fromJson(reader: JsonReader): UploadResourceBody {
        var resource: UploadResourceBody.Resource? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull, while an absent key throws missingProperty
                // below.
                0 -> resource = resourceAdapter.fromJson(reader) ?: throw
                        JsonFieldErrors.unexpectedNull("resource", "resource", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The reader is moved past this object before the result is built or a missing key is
        // reported.
        reader.endObject()
        return UploadResourceBody(
            resource = resource ?: throw JsonFieldErrors.missingProperty("resource",
                "resource", reader
            )
        )
    }
}
