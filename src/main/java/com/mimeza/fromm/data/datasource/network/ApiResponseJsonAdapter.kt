/*
 * Reads and writes the ApiResponse JSON envelope with Moshi: a success flag, a payload of the
 * single type argument T, an error type string and a loose error map. Construction builds one
 * child adapter per field from the given Moshi instance. fromJson matches each name against the
 * shared options list and delegates the value to its child adapter. toJson writes the same four
 * names in the same order.
 */
package com.mimeza.fromm.data.datasource.network

import com.squareup.moshi.internal.Util as JsonFieldErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<ApiResponse<T>>() {

    /**
     * Kotlin runs initializers in textual order, so this check runs before types[0] is read below,
     * and an empty array fails here with a clear message.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    override fun fromJson(reader: JsonReader): ApiResponse<T>? {
        var success: Boolean? = null
        var data: T? = null
        var errorType: String? = null
        var errorData: Map<String, Any?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options (0 success, 1 data, 2 errorType, 3
            // errorData) or -1 for any other name; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> success = booleanAdapter.fromJson(reader)
                    ?: throw JsonFieldErrors.unexpectedNull("success", "success", reader)
                1 -> data = nullableTNullableAnyAdapter.fromJson(reader)
                2 -> errorType = nullableStringAdapter.fromJson(reader)
                3 -> errorData = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null for success already failed above, and a missing key fails here; data,
        // errorType and errorData stay null when absent.
        return ApiResponse(
            success = success ?: throw JsonFieldErrors.missingProperty("success", "success", reader),
            data = data as T,
            errorType = errorType,
            errorData = errorData as Map<String, Any>?,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiResponse<T>?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("errorData")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.errorData)
        writer.endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "success",
        "data",
        "errorType",
        "errorData",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "success",
    )

    private val nullableTNullableAnyAdapter = moshi.adapter<T?>(
        types[0],
        emptySet(),
        "data",
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "errorType",
    )

    private val nullableMapOfStringNullableAnyAdapter = moshi.adapter<Map<String, Any?>?>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        ),
        emptySet(),
        "errorData",
    )

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
    }
}
