/*
 * Converts Response to and from JSON with Moshi. Each field goes through its own adapter, and the
 * payload adapter is built from the single type argument. While reading, fromJson records in a
 * bitmask whether code and message appeared. If both appeared it calls the primary constructor.
 * Otherwise it calls the defaults constructor through reflection and caches that constructor in a
 * volatile field. For a non-null value, toJson writes all four fields in a fixed order.
 */
package com.mimeza.fromm.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@kotlin.Suppress("unchecked_cast", "REDUNDANT_VISIBILITY_MODIFIER")
public class ResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Response<T>>() {
    init {
        // Only one type argument is accepted because dataAdapter reads types[0].
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The index of each name here is the branch number handled in fromJson, so the two must stay
     * in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "code", "message", "data")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "success")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val dataAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

    /**
     * Several threads may look up the constructor at the same time. Volatile makes a stored
     * reference visible to other threads, and the worst case is a repeated reflection lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Response<T>>? = null

    override fun fromJson(reader: JsonReader): Response<T> {
        var success: Boolean? = null
        var code: Long = 0L
        var message: String? = null
        var data: T? = null

        // Bits of parameters that were read and so don't take their default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // success has no default value, so it has no mask bit. A JSON null throws here,
                // and a missing key is caught after the loop.
                0 -> {
                    // success
                    val success_ = booleanAdapter.fromJson(reader)
                    if (success_ != null) {
                        success = success_
                    }
                    else throw Util.unexpectedNull("success", "success",
                        reader)
                }
                1 -> {
                    // code
                    val code_ = longAdapter.fromJson(reader)
                    if (code_ != null) {
                        code = code_
                    } else throw Util.unexpectedNull("code", "code",
                        reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // message
                    val message_ = stringAdapter.fromJson(reader)
                    if (message_ != null) {
                        message = message_
                    } else throw Util.unexpectedNull("message", "message",
                        reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    // data
                    data = dataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so the reader stays
                    // positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value is -1 with bits 1 and 2 cleared, so it means both code and message were read.
        // That is why message!! cannot fail in this branch.
        return if (mask == 0xfffffff9.toInt()) {
            Response<T>(
                success = success ?: throw Util.missingProperty("success", "success", reader),
                code = code,
                message = message!!,
                data = data
            )
        } else {
            // The parameters are the four fields, then the Int mask, then the marker type. If only
            // code was read, the mask is 0xfffffffd, so message gets its default and may be null
            // here.
            val localConstructor: Constructor<Response<T>> = this.constructorRef
                ?: (Response::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java, Any::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<Response<T>>).apply {
                    this@ResponseJsonAdapter.constructorRef = this
                }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                success ?: throw Util.missingProperty("success", "success", reader),
                code,
                message,
                data,
                mask,
                null
            )
        }
    }


    override fun toJson(writer: JsonWriter, value_: Response<T>?) {
        if (value_ == null) {
            // A null value is rejected; callers that need to write null must wrap the adapter with
            // nullSafe().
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
        // data is always written, so a null payload still appears as a field.
        dataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(")
            append("Response")
            append(')')
        }
}
