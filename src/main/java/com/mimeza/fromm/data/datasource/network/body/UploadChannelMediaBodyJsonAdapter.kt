package com.mimeza.fromm.data.datasource.network.body

import app.parcelhelpers.HashCombiner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors

class UploadChannelMediaBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UploadChannelMediaBody>() {
  /**
   * With a single option, selectName returns 0 for "resources" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resources")

  /**
   * The list is built as a parameterized type so that its elements are read as Resource objects.
   */
  private val listOfResourceAdapter: JsonAdapter<List<UploadChannelMediaBody.Resource>> =
      moshi.adapter<List<UploadChannelMediaBody.Resource>>(
      Types.newParameterizedType(List::class.java,
      UploadChannelMediaBody.Resource::class.java), emptySet(),
      "resources")

  override fun toJson(writer: JsonWriter, value_: UploadChannelMediaBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resources")
    listOfResourceAdapter.toJson(writer, value_.resources)
    writer.endObject()
  }

  override fun toString(): String = HashCombiner.decode(44,
      "GeneratedJsonAdapter(UploadChannelMediaBody)")

  override fun fromJson(reader: JsonReader): UploadChannelMediaBody {
    var resources: List<UploadChannelMediaBody.Resource>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null list throws, but an empty array is accepted as an empty list.
        0 -> resources = listOfResourceAdapter.fromJson(reader) ?: throw
            JsonFieldErrors.unexpectedNull("resources", "resources", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the unknown field's whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "resources" key is reported only after the object has been closed.
    return UploadChannelMediaBody(
        resources = resources ?: throw JsonFieldErrors.missingProperty("resources",
        "resources", reader)
    )
  }
}
