package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.internal.Util as JsonFieldErrors
import app.parcelhelpers.HashCombiner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdatePushTokenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdatePushTokenRequest>() {
  /**
   * The order of these names fixes the indices that selectName returns: token 0, from 1, deviceId
   * 2, vendor 3. The when branches below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "token",
    "from",
    "deviceId",
    "vendor"
  )

  /**
   * One String adapter serves all four fields because each of them is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  public override  fun toJson(writer: JsonWriter, value_: UpdatePushTokenRequest?) {
    // A null request is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("vendor")
    stringAdapter.toJson(writer, value_.vendor)
    writer.endObject()
  }

  public override  fun toString(): String = HashCombiner.decode(44,
      "GeneratedJsonAdapter(UpdatePushTokenRequest)")

  public override  fun fromJson(reader: JsonReader): UpdatePushTokenRequest {
    var token: String? = null
    var from: String? = null
    var deviceId: String? = null
    var vendor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while a missing key only fails after the whole object
        // has been read.
        0 -> token = stringAdapter.fromJson(reader) ?: throw
            JsonFieldErrors.unexpectedNull("token", "token", reader)
        1 -> from = stringAdapter.fromJson(reader) ?: throw
            JsonFieldErrors.unexpectedNull("from", "from", reader)
        2 -> deviceId = stringAdapter.fromJson(reader) ?: throw
            JsonFieldErrors.unexpectedNull("deviceId", "deviceId", reader)
        3 -> vendor = stringAdapter.fromJson(reader) ?: throw
            JsonFieldErrors.unexpectedNull("vendor", "vendor", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the four keys being absent throws. If a key repeats, the last value wins.
    return UpdatePushTokenRequest(
        token = token ?: throw JsonFieldErrors.missingProperty("token",
        "token", reader),
        from = from ?: throw JsonFieldErrors.missingProperty("from", "from",
        reader),
        deviceId = deviceId ?: throw JsonFieldErrors.missingProperty("deviceId",
        "deviceId", reader),
        vendor = vendor ?: throw JsonFieldErrors.missingProperty("vendor",
        "vendor", reader)
    )
  }
}
