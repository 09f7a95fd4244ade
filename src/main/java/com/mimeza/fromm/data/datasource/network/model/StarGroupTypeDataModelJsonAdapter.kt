package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors
import app.parcelhelpers.HashCombiner

class StarGroupTypeDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StarGroupTypeDataModel>() {
    /**
     * Index 0 is id and index 1 is name, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * 44 is the character count of the literal.
     */
    override fun toString(): String = HashCombiner.buildString(44, "GeneratedJsonAdapter(StarGroupTypeDataModel)")

    override fun fromJson(reader: JsonReader): StarGroupTypeDataModel {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id throws here, while a missing id throws after the loop. name
                // accepts both null and absence.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("id", "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StarGroupTypeDataModel(id = id ?: throw JsonFieldErrors.missingProperty("id", "id", reader),
                name = name)
    }

    /**
     * Rejects a null value; writing null requires wrapping with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: StarGroupTypeDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
