/*
 * Converts Response objects to and from JSON objects keyed success, code, message and data,
 * delegating each field to a Moshi adapter and data to the caller-supplied type. fromJson tracks
 * in a bit mask which of code and message appeared, building directly when both did and otherwise
 * through Kotlin's cached default-argument constructor. toJson writes all four keys.
 */
package com.mimeza.fromm.core.base.types

import com.squareup.moshi.JsonAdapter as n
import com.squareup.moshi.JsonReader as r
import com.squareup.moshi.JsonWriter as w
import com.squareup.moshi.Moshi as d0
import com.squareup.moshi.internal.Util as f
import java.lang.reflect.Constructor
import java.lang.reflect.Type

/**
 * [Response]의 JSON 어댑터.
 */
class ResponseJsonAdapter<T>(
    moshi: d0,
    types: Array<Type>,
) : n<Response<T>>() {
    init {
        // T must be bound to exactly one type, since types[0] becomes the adapter for data.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * Name order here fixes the indices 0 to 3 that selectName returns below.
     */
    val options: r.Options = r.Options.of("success", "code", "message", "data")

    val booleanAdapter: n<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

    val longAdapter: n<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "code")

    val stringAdapter: n<String> = moshi.adapter(String::class.java, emptySet(), "message")

    val nullableTAdapter: n<T?> = moshi.adapter(types[0], emptySet(), "data")

    @Volatile
    var constructorRef: Constructor<Response<T>>? = null

    override fun fromJson(reader: r): Response<T> {
        var code = 0L
        reader.beginObject()
        // All bits start set; clearing bit 1 marks code as read and bit 2 marks message, matching
        // parameter positions in the default-argument constructor, where a set bit means use the
        // default.
        var mask0 = -1
        var success: Boolean? = null
        var message: String? = null
        var data: T? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = booleanAdapter.fromJson(reader) ?: throw f.unexpectedNull("success", "success", reader)
                1 -> {
                    code = longAdapter.fromJson(reader) ?: throw f.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw f.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and 4.inv()
                }
                // data may be null or absent and then stays null; a missing success fails only
                // after the whole object is read.
                3 -> data = nullableTAdapter.fromJson(reader)
                -1 -> {
                    // 알 수 없는 이름과 값은 건너뛴다.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // code와 message가 모두 있으면 주 생성자를, 아니면 기본값을 채우는 생성자를 쓴다.
        if (mask0 == -7) {
            // Reached only when bits 1 and 2 are both cleared from -1, giving -7; message was then
            // assigned a non-null value.
            return Response(
                success = success ?: throw f.missingProperty("success", "success", reader),
                code = code,
                message = message as String,
                data = data,
            )
        } else {
            // The reflective lookup is cached in the volatile field; concurrent first calls may
            // each look it up and store an equivalent constructor.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor = Response::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    f.DEFAULT_CONSTRUCTOR_MARKER,
                ) as Constructor<Response<T>>
                this.constructorRef = localConstructor
            }
            // Example: JSON with only success and data leaves mask0 at -1, so code and message
            // take their defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                success ?: throw f.missingProperty("success", "success", reader),
                code,
                message,
                data,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: w, value_: Response<T>?) {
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
        nullableTAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Response)") }
}
