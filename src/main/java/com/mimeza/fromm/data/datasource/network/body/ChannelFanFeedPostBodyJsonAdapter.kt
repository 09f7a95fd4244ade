/*
 * Converts ChannelFanFeedPostBody to and from a JSON object keyed by "post", delegating the nested
 * model to a ChannelFanFeedPostDataModel adapter obtained from Moshi when this adapter is built.
 * Unknown keys are ignored on read, while a missing or null "post" aborts parsing with an
 * exception.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ChannelFanFeedPostDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelFanFeedPostBodyJsonAdapter(moshi: Moshi) :
  JsonAdapter<ChannelFanFeedPostBody>() {
  /**
   * selectName returns 0 for "post" and -1 for any other name, which picks the branch taken in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("post")

  private val channelFanFeedPostDataModelAdapter:
      JsonAdapter<ChannelFanFeedPostDataModel> =
      moshi.adapter(ChannelFanFeedPostDataModel::class.java, emptySet(), "post")

  /**
   * 44 is the exact length of the built string: 21 + 22 + 1 characters.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ChannelFanFeedPostBody").append(')') }

  public override fun fromJson(reader: JsonReader): ChannelFanFeedPostBody {
    var post: ChannelFanFeedPostDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Rejecting JSON null here keeps post non-null once set, matching the non-null post
          // property of ChannelFanFeedPostBody.
          post = channelFanFeedPostDataModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("post", "post", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChannelFanFeedPostBody(
      post = post ?: throw Util.missingProperty("post", "post", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChannelFanFeedPostBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("post")
    channelFanFeedPostDataModelAdapter.toJson(writer, value_.post)
    writer.endObject()
  }
}
