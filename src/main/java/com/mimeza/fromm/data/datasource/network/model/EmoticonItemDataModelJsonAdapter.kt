/*
 * Reads and writes EmoticonItemDataModel as a JSON object, using one shared adapter per property
 * type. fromJson gathers values into nullable locals in a single pass, checks the required ones
 * after endObject, then calls the constructor with named arguments. thumbnailUrl is the only
 * optional property: a missing key or an explicit null leaves it null. displayOrder travels under
 * the JSON key num in both directions.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmoticonItemDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmoticonItemDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "packId", "imageUrl", "isAnimated", "thumbnailUrl", "num")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isAnimated")
    /**
     * Unlike the result of stringAdapter, its result is stored without a null check, which is what
     * lets thumbnailUrl hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "thumbnailUrl")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "displayOrder")

    override fun fromJson(reader: JsonReader): EmoticonItemDataModel {
        reader.beginObject()
        var id: String? = null
        var packId: String? = null
        var imageUrl: String? = null
        var isAnimated: Boolean? = null
        var thumbnailUrl: String? = null
        var displayOrder: Int? = null
        while (reader.hasNext()) {
            // Indexes follow the order in options, so index 5 is the key num. -1 is an unknown
            // key, whose name and value are skipped.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> packId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("packId", "packId", reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                3 -> isAnimated = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAnimated", "isAnimated", reader)
                4 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
                // The int adapter expects a JSON number that fits an Int. A null token throws with
                // the property name displayOrder and the JSON key num.
                5 -> displayOrder = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayOrder", "num", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (packId == null) throw Util.missingProperty("packId", "packId", reader)
        if (imageUrl == null) throw Util.missingProperty("imageUrl", "imageUrl", reader)
        if (isAnimated == null) throw Util.missingProperty("isAnimated", "isAnimated", reader)
        // No check for thumbnailUrl follows, since null is a valid value for it. For example, an
        // object with only id, packId, imageUrl, isAnimated and num decodes with thumbnailUrl
        // null.
        if (displayOrder == null) throw Util.missingProperty("displayOrder", "num", reader)
        return EmoticonItemDataModel(
            id = id,
            packId = packId,
            imageUrl = imageUrl,
            isAnimated = isAnimated,
            thumbnailUrl = thumbnailUrl,
            displayOrder = displayOrder
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmoticonItemDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("packId")
        stringAdapter.toJson(writer, value_.packId)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("isAnimated")
        booleanAdapter.toJson(writer, value_.isAnimated)
        // thumbnailUrl is written even when it is null, as a null value. Whether the pair appears
        // in the output depends on the writer's serializeNulls setting.
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("num")
        intAdapter.toJson(writer, value_.displayOrder)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmoticonItemDataModel)"
}
