/*
 * Converts BannerDataModel to and from JSON objects with Moshi's streaming reader and writer. The
 * constructor asks the given Moshi for one delegate adapter per property type, and both directions
 * pass each field through those delegates. Reading matches keys against a fixed name table, skips
 * unknown keys and builds the model only after the object closes, so a missing required key fails
 * there rather than mid-stream. Writing always calls name for all four properties in declaration
 * order.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerDataModel>() {
    /**
     * selectName returns the index in this list, so branches 0 to 3 in fromJson depend on this
     * order; reordering the names means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "imageOverseas",
            "linkUrlOverseas", "backgroundColor")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * One delegate serves both imageOverseas and linkUrlOverseas because they share a type.
     */
    private val translationTypeDataModelAdapter: JsonAdapter<TranslationTypeDataModel> =
            moshi.adapter(TranslationTypeDataModel::class.java, emptySet(), "imageOverseas")

    /**
     * Its fromJson may return null, which is accepted as is for backgroundColor.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): BannerDataModel {
        // Null here means the key has not been read yet; a duplicate key simply overwrites the
        // earlier value.
        var id: Long? = null
        var imageOverseas: TranslationTypeDataModel? = null
        var linkUrlOverseas: TranslationTypeDataModel? = null
        var backgroundColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field throws at once, unlike
                    // backgroundColor.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    imageOverseas = translationTypeDataModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("imageOverseas", "imageOverseas",
                            reader)
                }
                2 -> {
                    linkUrlOverseas = translationTypeDataModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("linkUrlOverseas", "linkUrlOverseas",
                            reader)
                }
                3 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key absent from the object throws missingProperty here, while an absent
        // backgroundColor just stays null.
        return BannerDataModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                imageOverseas = imageOverseas ?: throw
                Util.missingProperty("imageOverseas", "imageOverseas", reader),
                linkUrlOverseas = linkUrlOverseas ?: throw
                Util.missingProperty("linkUrlOverseas", "linkUrlOverseas", reader),
                backgroundColor = backgroundColor
        )
    }

    override fun toJson(writer: JsonWriter, value_: BannerDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("imageOverseas")
        translationTypeDataModelAdapter.toJson(writer, value_.imageOverseas)
        writer.name("linkUrlOverseas")
        translationTypeDataModelAdapter.toJson(writer, value_.linkUrlOverseas)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact result length: 21 for the prefix, 15 for the name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BannerDataModel").append(')')
    }
}
