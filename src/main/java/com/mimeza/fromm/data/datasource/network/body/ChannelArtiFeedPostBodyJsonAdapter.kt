/*
 * Reads and writes ChannelArtiFeedPostBody as a JSON object whose only recognised key is "post",
 * handing the nested value to a ChannelArtiFeedPostDataModel adapter fetched from Moshi once at
 * construction. Parsing throws when "post" is absent or JSON null and skips every other key;
 * writing emits exactly one "post" entry.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChannelArtiFeedPostDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelArtiFeedPostBodyJsonAdapter(moshi: Moshi) :
  JsonAdapter<ChannelArtiFeedPostBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("post")

  private val channelArtiFeedPostDataModelAdapter:
      JsonAdapter<ChannelArtiFeedPostDataModel> =
      moshi.adapter(ChannelArtiFeedPostDataModel::class.java, emptySet(), "post")

  /**
   * Capacity 45 equals the length of the built string: 21 for the prefix, 23 for the class name, 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ChannelArtiFeedPostBody").append(')') }

  public override fun fromJson(reader: JsonReader): ChannelArtiFeedPostBody {
    var post: ChannelArtiFeedPostDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          post = channelArtiFeedPostDataModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("post", "post", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key, even
          // when the value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated "post" key keeps the last value; if none appeared, post is still null here and
    // missingProperty throws.
    return ChannelArtiFeedPostBody(
      post = post ?: throw Util.missingProperty("post", "post", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChannelArtiFeedPostBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("post")
    channelArtiFeedPostDataModelAdapter.toJson(writer, value_.post)
    writer.endObject()
  }
}
