/*
 * Reads and writes UserMetasBody as a JSON object with one "userMetas" array, passing the array to
 * Moshi's adapter for List<UserMetaDataModel>. fromJson walks the object once, keeps the last
 * "userMetas" value it sees, skips every other key, and builds the body only after endObject;
 * toJson always writes the one field.
 */
package com.mimeza.fromm.data.datasource.network.body

import app.parcelhelpers.HashCombiner
import com.squareup.moshi.internal.Util
import com.mimeza.fromm.data.datasource.network.model.UserMetaDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class UserMetasBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserMetasBody>() {
  /**
   * selectName returns 0 for "userMetas" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userMetas")

  /**
   * Resolved once from the Moshi instance, with no qualifier annotations; "userMetas" is the field
   * name Moshi uses in this adapter's error messages.
   */
  private val listOfUserMetaDataModelAdapter: JsonAdapter<List<UserMetaDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserMetaDataModel::class.java),
      emptySet(), "userMetas")

  override fun toString(): String = HashCombiner.sizedString(35, "GeneratedJsonAdapter(UserMetasBody)")

  override fun fromJson(reader: JsonReader): UserMetasBody {
    reader.beginObject()

    var userMetas: List<UserMetaDataModel>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws JsonDataException at once because the list is non-nullable; a
          // duplicate key overwrites the earlier list.
          userMetas = listOfUserMetaDataModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("userMetas", "userMetas", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // An absent key leaves userMetas null, so a missing-property JsonDataException is thrown after
    // the whole object has been consumed.
    return UserMetasBody(
        userMetas = userMetas ?: throw Util.missingProperty("userMetas", "userMetas", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserMetasBody?) {
    if (value_ == null) {
      // Callers that wrap this adapter in nullSafe() get JSON null written instead of this
      // exception.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userMetas")
    listOfUserMetaDataModelAdapter.toJson(writer, value_.userMetas)
    writer.endObject()
  }
}
