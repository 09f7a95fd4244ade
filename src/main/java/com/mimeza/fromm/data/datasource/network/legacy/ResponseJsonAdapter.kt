/*
 * Converts between a JSON object and Response, reading and writing the keys success, code, message
 * and data. toJson writes all four keys in that order. fromJson collects values into locals and
 * tracks in a bitmask which of the defaulted fields were present. It calls Response directly when
 * both appeared; otherwise it looks up, caches and calls the constructor that lets Kotlin fill in
 * the missing defaults.
 */
package com.mimeza.fromm.data.datasource.network.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<Response<T>>() {
  init {
      // Response has exactly one type parameter, so exactly one Type must be passed; any other
      // count fails construction with IllegalArgumentException.
      require(types.size == 1) {
          buildString {
              append("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ")
              append(types.size)
          }
      }
  }

  /**
   * The position of each key here is the index selectName returns in fromJson: 0 success, 1 code,
   * 2 message, 3 data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "code", "message", "data")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "success")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableTNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0],
      emptySet(), "data")

  /**
   * Filled on the first fromJson call that lacks code or message. It is volatile so other threads
   * see the cached constructor, and a race only repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Response<T>>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Response").append(')')
  }

  override fun toJson(writer: JsonWriter, value_: Response<T>?): kotlin.Unit {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("success")
      booleanAdapter.toJson(writer, value_.success)
      writer.name("code")
      longAdapter.toJson(writer, value_.code)
      writer.name("message")
      stringAdapter.toJson(writer, value_.message)
      writer.name("data")
      nullableTNullableAnyAdapter.toJson(writer, value_.data)
      writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Response<T> {
      var success: Boolean? = null
      var code: Long = 0L
      var message: String? = null
      var data: T? = null
      // All bits start set. Reading code clears bit 1 and reading message clears bit 2, so any bit
      // still set marks a field left to its default.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // Keys outside the four options are dropped together with their values.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> success = booleanAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("success", "success", reader)
              1 -> {
                  code = longAdapter.fromJson(reader) ?:
                      throw Util.unexpectedNull("code", "code", reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              2 -> {
                  message = stringAdapter.fromJson(reader) ?:
                      throw Util.unexpectedNull("message", "message", reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              // Unlike the other keys, data gets no null check and no presence bit.
              3 -> data = nullableTNullableAnyAdapter.fromJson(reader)
          }
      }
      reader.endObject()
      @Suppress("UNCHECKED_CAST")
      if (mask0 == 0xfffffff9.toInt()) {
          return Response(
              success = success ?: throw Util.missingProperty("success", "success", reader),
              code = code,
              message = message as String,
              data = data as T
          )
      }
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Response<T>> =
          this.constructorRef ?:
              (Response::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, String::class.java, Any::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<Response<T>>).also { this.constructorRef = it }
      // Example: if message is absent, mask0 stays 0xfffffffd. Bit 2 is still set, so Kotlin
      // supplies "" for message while code keeps its parsed value.
      return localConstructor.newInstance(
          success ?: throw Util.missingProperty("success", "success", reader),
          code,
          message,
          data,
          mask0,
          null
      )
  }
}
