package com.mimeza.fromm.data.datasource.network.body

import app.parcelhelpers.HashCombiner
import com.mimeza.fromm.data.datasource.network.model.UserMetaDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors

class UserMetaBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UserMetaBody>() {
  /**
   * Index 0 of these options is "userMeta", and the when below matches on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userMeta")

  /**
   * The nested object's own fields are left to the UserMetaDataModel adapter.
   */
  private val userMetaDataModelAdapter: JsonAdapter<UserMetaDataModel> =
      moshi.adapter<UserMetaDataModel>(UserMetaDataModel::class.java, emptySet(), "userMeta")

  override fun toJson(writer: JsonWriter, value_: UserMetaBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userMeta")
    userMetaDataModelAdapter.toJson(writer, value_.userMeta)
    writer.endObject()
  }

  override fun toString(): String = HashCombiner.decode(34,
      "GeneratedJsonAdapter(UserMetaBody)")

  override fun fromJson(reader: JsonReader): UserMetaBody {
    var userMeta: UserMetaDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value and a missing key throw different errors, and both name "userMeta".
        0 -> userMeta = userMetaDataModelAdapter.fromJson(reader) ?: throw
            JsonFieldErrors.unexpectedNull("userMeta", "userMeta", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their values, so extra fields never fail the
          // parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserMetaBody(
        userMeta = userMeta ?: throw JsonFieldErrors.missingProperty("userMeta", "userMeta",
        reader)
    )
  }
}
