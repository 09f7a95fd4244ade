/*
 * Reads and writes StarsBody as a JSON object whose "stars" array is handled by a
 * List<StarDataModel> adapter built from a parameterized type. Unknown keys are skipped, and a
 * null or absent "stars" throws. toJson writes only that one key.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.StarDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StarsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<StarsBody>() {
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("StarsBody").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("stars")

  /**
   * The parameterized type lets Moshi resolve an adapter for the element type as well as the List.
   */
  private val listOfStarDataModelAdapter: JsonAdapter<List<StarDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StarDataModel::class.java),
      emptySet(), "stars")

  public override fun fromJson(reader: JsonReader): StarsBody {
    var stars: List<StarDataModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only a JSON null throws here.
        0 -> stars = listOfStarDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stars", "stars", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StarsBody(
        stars = stars ?: throw Util.missingProperty("stars", "stars", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StarsBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stars")
    listOfStarDataModelAdapter.toJson(writer, value_.stars)
    writer.endObject()
  }
}
