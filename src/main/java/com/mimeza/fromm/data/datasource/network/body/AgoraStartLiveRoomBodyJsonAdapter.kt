/*
 * Reads and writes AgoraStartLiveRoomBody as a JSON object with one key, liveRoom. Its value is
 * handled by the adapter that Moshi supplies for AgoraLiveRoomDataModel, so the rules for the
 * inner fields live there. fromJson keeps the parsed model in a nullable local until the object
 * closes, then requires it. toJson wraps the model's own JSON in an outer object.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.AgoraLiveRoomDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

@Suppress(
  "DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION",
      "RedundantVisibilityModifier", "RemoveRedundantBackticks", "SpellCheckingInspection",
      "LocalVariableName", "RemoveExplicitTypeArguments", "PropertyName", "RedundantSemicolon",
      "ObjectPropertyName", "unused"
)
public class AgoraStartLiveRoomBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AgoraStartLiveRoomBody>() {
  /**
   * liveRoom is the only known name, so selectName returns 0 for it and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("liveRoom")

  private val agoraLiveRoomDataModelAdapter: JsonAdapter<AgoraLiveRoomDataModel> =
      moshi.adapter<AgoraLiveRoomDataModel>(AgoraLiveRoomDataModel::class.java, emptySet(), "liveRoom")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AgoraStartLiveRoomBody").append(')') }

  public override fun fromJson(reader: JsonReader): AgoraStartLiveRoomBody {
    var liveRoom: AgoraLiveRoomDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "liveRoom":null throws here; if the key repeats, the last value wins.
        0 -> liveRoom = agoraLiveRoomDataModelAdapter.fromJson(reader)
            ?: throw JsonErrors.unexpectedNull("liveRoom", "liveRoom", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra keys next to liveRoom are skipped whole and never reach the model adapter.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without liveRoom, such as {}, fails here with a missing-property error.
    return AgoraStartLiveRoomBody(
      liveRoom = liveRoom ?: throw JsonErrors.missingProperty("liveRoom", "liveRoom", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AgoraStartLiveRoomBody?): Unit {
    // Null requests are rejected; use nullSafe() to allow them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("liveRoom")
    agoraLiveRoomDataModelAdapter.toJson(writer, value_.liveRoom)
    writer.endObject()
  }
}
