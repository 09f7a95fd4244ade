/*
 * Reads and writes BatchTranslationBody as a JSON object with the keys translates, totalCount and
 * notExistTranslation. fromJson walks the object once and matches each key against the options
 * table. It decodes the value with the list adapter or the shared Int adapter, then builds the
 * body only after endObject, failing on any key that never appeared. toJson writes the three keys
 * in a fixed order. Both nested adapters are fetched from the Moshi instance once, at
 * construction.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.TranslationDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BatchTranslationBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchTranslationBody>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the branches
     * 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("translates", "totalCount", "notExistTranslation")

    private val listOfTranslationDataModelAdapter:
            JsonAdapter<List<TranslationDataModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, TranslationDataModel::class.java
            ), emptySet(),
            "translates"
        )

    /**
     * One Int adapter serves both totalCount and notExistTranslation, since both are non-null
     * ints.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "totalCount")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BatchTranslationBody").append(')')
    }

    override fun fromJson(reader: JsonReader): BatchTranslationBody {
        var translates: List<TranslationDataModel>? = null
        var totalCount: Int? = null
        var notExistTranslation: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped along with their values, so extra fields are
            // ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                // A JSON null for a present key throws at once instead of being treated as absent.
                0 -> translates =
                    this.listOfTranslationDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "translates", "translates", reader
                    )
                1 -> totalCount =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalCount", "totalCount", reader
                    )
                2 -> notExistTranslation =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "notExistTranslation", "notExistTranslation", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its local null, which throws a missing-property error here rather
        // than taking a default. For example, an object with only translates and totalCount fails
        // on notExistTranslation.
        return BatchTranslationBody(
            translates = translates ?: throw Util.missingProperty(
                "translates", "translates", reader
            ), totalCount = totalCount ?: throw Util.missingProperty(
                "totalCount", "totalCount", reader
            ), notExistTranslation = notExistTranslation ?: throw Util.missingProperty(
                "notExistTranslation", "notExistTranslation", reader
            )
        )
    }

    /**
     * Null values are rejected, so callers needing null output must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: BatchTranslationBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("translates")
        this.listOfTranslationDataModelAdapter.toJson(writer, value_.translates)
        writer.name("totalCount")
        this.intAdapter.toJson(writer, value_.totalCount)
        writer.name("notExistTranslation")
        this.intAdapter.toJson(writer, value_.notExistTranslation)
        writer.endObject()
    }
}
