/*
 * Reads and writes ChatRoomDetailRequest as a JSON object with the keys name, nick and
 * pushEnabled, using Moshi. fromJson records in a bitmask which keys appeared. If all three were
 * present, it calls the constructor directly. Otherwise it uses the Kotlin defaults constructor,
 * which it looks up once by reflection and then caches. toJson always writes all three keys and
 * passes even null fields to the delegate adapters.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.internal.Util as JsonFieldErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ChatRoomDetailRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChatRoomDetailRequest>() {
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ChatRoomDetailRequest").append(')')
  }

  /**
   * The order of these names gives the indexes 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "nick", "pushEnabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pushEnabled")

  /**
   * Holds the cached reflective constructor. Volatile makes one thread's lookup visible to others,
   * although two threads may both perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ChatRoomDetailRequest>? = null

  public override fun fromJson(reader: JsonReader): ChatRoomDetailRequest {
    reader.beginObject()
    // The mask starts with every bit set. Bits 1, 2 and 4 are cleared as name, nick and
    // pushEnabled are read, even when the JSON value is null.
    var _mask0 = -1
    var name: String? = null
    var nick: String? = null
    var pushEnabled: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 1.inv()
        }
        1 -> {
          nick = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 2.inv()
        }
        2 -> {
          pushEnabled = nullableBooleanAdapter.fromJson(reader)
          _mask0 = _mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // Example: if only nick is present, the mask ends as binary ...11111101, which is not
    // 0xfffffff8. The defaults path then runs with bits 1 and 4 still set, so the constructor uses
    // defaults for name and pushEnabled.
    return if (_mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set
      ChatRoomDetailRequest(
        name = name,
        nick = nick,
        pushEnabled = pushEnabled
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      (this.constructorRef ?:
          ChatRoomDetailRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          JsonFieldErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
          name,
          nick,
          pushEnabled,
          _mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ChatRoomDetailRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("nick")
    nullableStringAdapter.toJson(writer, value_.nick)
    writer.name("pushEnabled")
    nullableBooleanAdapter.toJson(writer, value_.pushEnabled)
    writer.endObject()
  }
}
