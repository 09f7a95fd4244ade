/*
 * Serializes UploadChannelResourceBody as a JSON object whose single resource field holds the
 * nested Resource. The encoding of Resource is left to the adapter Moshi supplies for that class.
 * toJson writes the wrapper and hands resource to that adapter. fromJson scans names, reads
 * resource, skips unknown names and values, then builds the body after endObject. A null body on
 * write, or a missing or null resource on read, throws.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadChannelResourceBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadChannelResourceBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("resource")

    /**
     * Resource is looked up from Moshi by class, so its url mapping is resolved there rather than
     * here.
     */
    private val resourceAdapter: JsonAdapter<UploadChannelResourceBody.Resource> =
        moshi.adapter(UploadChannelResourceBody.Resource::class.java, emptySet(), "resource")

    override fun toJson(writer: JsonWriter, value_: UploadChannelResourceBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resource")
        resourceAdapter.toJson(writer, value_.resource)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UploadChannelResourceBody {
        var resource: UploadChannelResourceBody.Resource? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for resource is rejected at once; an absent key is caught only
                    // when the body is built.
                    resource = resourceAdapter.fromJson(reader)
                    if (resource == null) {
                        throw Util.unexpectedNull("resource", "resource", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UploadChannelResourceBody(
                resource = resource ?: throw Util.missingProperty("resource", "resource", reader)
            )
    }

    override fun toString(): String = "GeneratedJsonAdapter(UploadChannelResourceBody)"
}
