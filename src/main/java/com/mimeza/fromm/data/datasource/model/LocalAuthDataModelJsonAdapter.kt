/*
 * Converts LocalAuthDataModel to and from a JSON object with the keys "user" and "resource". Each
 * nested object is handed to the Moshi adapter that the constructor obtains for its type. fromJson
 * accepts the keys in any order and skips unknown ones. It fails if either key is missing or null.
 * toJson writes both keys in a fixed order.
 */
package com.mimeza.fromm.data.datasource.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalAuthDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<LocalAuthDataModel>() {
  /**
   * The Options indices match the when branches in fromJson: 0 is user and 1 is resource.
   * Reordering these names changes which branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "resource")

  private val userAdapter: JsonAdapter<LocalAuthDataModel.User> =
      moshi.adapter(LocalAuthDataModel.User::class.java, emptySet(), "user")

  private val resourceAdapter: JsonAdapter<LocalAuthDataModel.Resource> =
      moshi.adapter(LocalAuthDataModel.Resource::class.java, emptySet(), "resource")

  override fun toString(): String = "GeneratedJsonAdapter(LocalAuthDataModel)"

  override fun fromJson(reader: JsonReader): LocalAuthDataModel {
    var user: LocalAuthDataModel.User? = null
    var resource: LocalAuthDataModel.Resource? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        1 -> resource = resourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resource",
            "resource", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocalAuthDataModel(
        user = user ?: throw Util.missingProperty("user", "user", reader),
        resource = resource ?: throw Util.missingProperty("resource", "resource", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocalAuthDataModel?) {
    if (value_ == null) {
      // A null top-level value is rejected here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("resource")
    resourceAdapter.toJson(writer, value_.resource)
    writer.endObject()
  }
}
