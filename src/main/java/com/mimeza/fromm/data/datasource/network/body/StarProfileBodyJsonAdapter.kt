/*
 * Converts StarProfileBody to and from a JSON object whose only known key is "profile". The nested
 * object is handled by a StarProfileDataModel adapter taken from the Moshi instance given to the
 * constructor. fromJson loops over the keys and skips unknown ones. It fails if "profile" is null
 * or absent. toJson requires a non-null value.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.StarProfileDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StarProfileBodyJsonAdapter(moshi: Moshi) : JsonAdapter<StarProfileBody>() {
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("StarProfileBody").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  private val starProfileDataModelAdapter: JsonAdapter<StarProfileDataModel> =
      moshi.adapter(StarProfileDataModel::class.java, emptySet(), "profile")

  public override fun fromJson(reader: JsonReader): StarProfileBody {
    var profile: StarProfileDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, before the missing-property check runs.
        0 -> profile = starProfileDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after endObject, so an object without "profile" fails here.
    return StarProfileBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StarProfileBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    starProfileDataModelAdapter.toJson(writer, value_.profile)
    writer.endObject()
  }
}
