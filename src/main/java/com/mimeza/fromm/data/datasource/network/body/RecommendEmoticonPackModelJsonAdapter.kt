/*
 * Converts RecommendEmoticonPackModel to and from a JSON object with two required keys. The
 * emoticonPack value is delegated to Moshi's adapter for EmoticonPackDataModel, and
 * representativeEmoticonItems to a list adapter whose elements go through the
 * EmoticonItemDataModel adapter. Both child adapters are resolved once, when this adapter is
 * constructed, and reused for every call. fromJson walks the keys in any order and skips unknown
 * ones. It throws unexpectedNull as soon as either value is JSON null, and missingProperty after
 * the object closes if either key was never seen. An empty array is accepted and yields an empty
 * list.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.EmoticonItemDataModel
import com.mimeza.fromm.data.datasource.network.model.EmoticonPackDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors

/**
 * The generated JsonAdapter for [RecommendEmoticonPackModel]
 */
public class RecommendEmoticonPackModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecommendEmoticonPackModel>() {
  /**
   * Index 0 is emoticonPack and index 1 is representativeEmoticonItems, matching the when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("emoticonPack", "representativeEmoticonItems")

  /**
   * The nested object is read and written entirely by this child adapter, which also consumes the
   * nested object's own braces.
   */
  private val emoticonPackDataModelAdapter: JsonAdapter<EmoticonPackDataModel> =
      moshi.adapter(EmoticonPackDataModel::class.java, emptySet(), "emoticonPack")

  /**
   * List::class.java alone would lose the element type, so newParameterizedType builds
   * List<EmoticonItemDataModel> and Moshi returns a collection adapter that applies the element
   * adapter to each item.
   */
  private val listOfEmoticonItemDataModelAdapter: JsonAdapter<List<EmoticonItemDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EmoticonItemDataModel::class.java), emptySet(),
      "representativeEmoticonItems")

  override fun toJson(writer: JsonWriter, value_: RecommendEmoticonPackModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("emoticonPack")
    emoticonPackDataModelAdapter.toJson(writer, value_.emoticonPack)
    writer.name("representativeEmoticonItems")
    listOfEmoticonItemDataModelAdapter.toJson(writer, value_.representativeEmoticonItems)
    writer.endObject()
  }

  /**
   * The capacity of 48 is the exact length of the result: 21 for the prefix, 26 for
   * "RecommendEmoticonPackModel" and 1 for ")".
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RecommendEmoticonPackModel").append(')') }

  override fun fromJson(reader: JsonReader): RecommendEmoticonPackModel {
    reader.beginObject()
    var emoticonPack: EmoticonPackDataModel? = null
    var representativeEmoticonItems: List<EmoticonItemDataModel>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Any failure inside the nested adapter propagates out of this fromJson unchanged.
          emoticonPack = emoticonPackDataModelAdapter.fromJson(reader)
          if (emoticonPack == null) {
            throw JsonFieldErrors.unexpectedNull("emoticonPack", "emoticonPack", reader)
          }
        }
        1 -> {
          // A JSON null here, rather than an array, triggers the unexpectedNull check below.
          representativeEmoticonItems = listOfEmoticonItemDataModelAdapter.fromJson(reader)
          if (representativeEmoticonItems == null) {
            throw JsonFieldErrors.unexpectedNull("representativeEmoticonItems", "representativeEmoticonItems",
                reader)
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
    // The checks run in order, so when both keys are absent the error names emoticonPack.
    if (emoticonPack == null) {
      throw JsonFieldErrors.missingProperty("emoticonPack", "emoticonPack", reader)
    }
    if (representativeEmoticonItems == null) {
      throw JsonFieldErrors.missingProperty("representativeEmoticonItems", "representativeEmoticonItems", reader)
    }
    return RecommendEmoticonPackModel(
        emoticonPack = emoticonPack,
        representativeEmoticonItems = representativeEmoticonItems
    )
  }
}
