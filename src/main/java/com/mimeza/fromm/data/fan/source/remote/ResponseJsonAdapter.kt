/*
 * Reads and writes Response<T> JSON with Moshi. Each field goes through its own sub-adapter, which
 * is fetched once from the Moshi instance. The adapter for data is built from the single type
 * argument passed in. toJson writes all four fields in a fixed order. fromJson accepts names in
 * any order, skips unknown keys and records in a bitmask which defaulted fields it saw. When both
 * defaulted fields are present, fromJson calls the primary constructor. Otherwise it finds, caches
 * and calls the Response constructor that takes a mask, so that missing fields get their declared
 * defaults.
 */
package com.mimeza.fromm.data.fan.source.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import com.squareup.moshi.internal.Util

class ResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<Response<T>>() {

    init {
        // Exactly one Type is required because Response has one type parameter, and types[0]
        // builds the data adapter.
        require(types.size == 1) {
            ("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}")
        }
    }

    /**
     * The index order here must match the when branches in fromJson: 0 success, 1 code, 2 message,
     * 3 data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "code", "message", "data")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "success")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * This adapter's result is never null-checked, so data stays null when it is JSON null or
     * absent.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<Response<T>>? = null

    override fun toJson(writer: JsonWriter, value: Response<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("code")
        longAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Response<T> {
        var success: Boolean? = null
        var _code: Long = 0
        var message: String? = null
        var data: T? = null
        reader.beginObject()
        // Bits cleared here mark the properties that were present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra keys do not make parsing
                    // fail.
                    reader.skipName()
                    reader.skipValue()
                }
                // success never touches the mask because it has no default; if it is absent,
                // missingProperty is thrown after the loop.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                1 -> {
                    _code = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    // Clearing the bit with value 2 marks code as present; with message also
                    // present, -1 and not 2 and not 4 gives -7.
                    mask = mask and 2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 4.inv()
                }
                3 -> data = nullableTNullableAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"success":true} leaves mask at -1 and takes the else branch, where code and
        // message get their defaults. With both code and message present, mask is -7 and the
        // primary constructor is used.
        if (mask == -7) {
            return Response(
                    success = success ?: throw Util.missingProperty("success", "success",
                            reader),
                    code = _code,
                    message = message as String,
                    data = data
            )
        } else {
            // Looks up the constructor that takes the four fields plus an Int mask and a marker;
            // set bits in the mask tell it which arguments to replace with their defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
            (Response::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE, java.lang.Long.TYPE, String::class.java,
                    Any::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<Response<T>>).also {
                this.constructorRef = it
            }
            // success is passed explicitly or missingProperty is thrown, and the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(success ?: throw Util.missingProperty("success", "success",
                    reader), _code, message, data, mask, null)
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Response)"
    }
}
