/*
 * Reads and writes ExistModel as a JSON object with the single key isSigned, which must be present
 * and non-null when reading. Other keys are skipped.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * JSON 데이터를 ExistModel 객체로 변환하기 위한 어댑터 클래스입니다.
 *
 * ExistModel의 필드와 JSON 키를 매핑하여 JSON 데이터를 역직렬화합니다.
 */
class ExistModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExistModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isSigned")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isSigned")

    /**
     * JSON 데이터로부터 ExistModel 객체를 생성합니다.
     *
     * 필수 필드가 누락되었을 경우 예외를 발생시킵니다.
     */
    override fun fromJson(reader: JsonReader): ExistModel {
        var isSigned: Boolean? = null

        reader.beginObject()
        // Unknown keys (-1) are skipped together with their values. If isSigned is repeated, the
        // last value read is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isSigned = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSigned", "isSigned", reader)
                }
            }
        }
        reader.endObject()

        // An absent key is reported here as a missing property. This is separate from an explicit
        // null, which is rejected inside the loop.
        return ExistModel(
            isSigned = isSigned ?: throw Util.missingProperty("isSigned", "isSigned", reader),
        )
    }

    /**
     * ExistModel 객체를 JSON 형식으로 변환합니다.
     */
    override fun toJson(writer: JsonWriter, value_: ExistModel?) {
        // Null models are refused; wrapping the adapter with nullSafe() allows writing JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("isSigned")
        booleanAdapter.toJson(writer, value_.isSigned)
        writer.endObject()
    }

    /**
     * The capacity 32 matches the output: 21 prefix characters, 10 for ExistModel and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("ExistModel")
        append(')')
    }
}
