/*
 * Converts MarketingBannerModel to and from a JSON object with Moshi. Reading matches each key
 * against a fixed options table and hands its value to a per-field adapter built once from the
 * Moshi instance. It skips unknown keys and builds the model only after the object closes, so a
 * missing or null field raises an error. Writing emits the three fields in a fixed order and
 * rejects a null model.
 */
package com.mimeza.fromm.data.fan.model

import com.microsoft.clarity.gh.a
import com.microsoft.clarity.gh.b
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [MarketingBannerModel].
 */
public class MarketingBannerModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MarketingBannerModel>() {
  /**
   * selectName returns index 0, 1 or 2 in this order, and the when branches in fromJson depend on
   * it, so reordering these names means changing those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "backgroundColor",
      "clickUrl")

  private val imageInfoByLanguageAdapter: JsonAdapter<b> =
      moshi.adapter(b::class.java, emptySet(), "image")

  private val colorInfoByScreenModeAdapter: JsonAdapter<a> =
      moshi.adapter(a::class.java, emptySet(), "backgroundColor")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "clickUrl")

  public override fun fromJson(reader: JsonReader): MarketingBannerModel? {
    var image: b? = null
    var backgroundColor: a? = null
    var clickUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once through unexpectedNull rather than being
        // treated as an absent key.
        0 -> image = imageInfoByLanguageAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("image", "image", reader)
        1 -> backgroundColor = colorInfoByScreenModeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
        2 -> clickUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clickUrl",
            "clickUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so the reader
          // stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in field order, so an object lacking both image and clickUrl reports image as
    // the missing property.
    return MarketingBannerModel(
        image = image ?: throw Util.missingProperty("image", "image", reader),
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
            "backgroundColor", reader),
        clickUrl = clickUrl ?: throw Util.missingProperty("clickUrl", "clickUrl", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MarketingBannerModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    imageInfoByLanguageAdapter.toJson(writer, value_.image)
    writer.name("backgroundColor")
    colorInfoByScreenModeAdapter.toJson(writer, value_.backgroundColor)
    writer.name("clickUrl")
    stringAdapter.toJson(writer, value_.clickUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MarketingBannerModel").append(')') }
}
