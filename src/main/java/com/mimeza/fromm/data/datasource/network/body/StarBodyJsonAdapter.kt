/*
 * Converts a StarBody to and from a JSON object with six keys, every one optional, by handing each
 * field to a Moshi adapter resolved once when this adapter is built. Reading walks the object key
 * by key, matches each name against a prebuilt table and stores the decoded value in a local, then
 * builds one StarBody at the end. Writing emits the six keys in a fixed order through the same
 * adapters. No field is required, so the reader never rejects missing or null values.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.BestFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.mimeza.fromm.data.datasource.network.model.StarDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class StarBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StarBody>() {
    /**
     * selectName returns a key's position in this list, and fromJson's branches 0 to 5 rely on
     * that order, so reordering these names would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "bestFriend",
            "normalFriend",
            "star",
            "isFavorite",
            "favoriteAddedAt",
            "sharedUrl",
        )

    private val nullableBestFriendDataModelAdapter: JsonAdapter<BestFriendDataModel?> =
        moshi.adapter(
            BestFriendDataModel::class.java,
            emptySet(),
            "bestFriend",
        )

    private val nullableNormalFriendDataModelAdapter: JsonAdapter<NormalFriendDataModel?> =
        moshi.adapter(
            NormalFriendDataModel::class.java,
            emptySet(),
            "normalFriend",
        )

    private val nullableStarDataModelAdapter: JsonAdapter<StarDataModel?> =
        moshi.adapter(
            StarDataModel::class.java,
            emptySet(),
            "star",
        )

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be held; Boolean::class.java
     * would be the primitive boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isFavorite",
        )

    /**
     * Resolved in the constructor, so a Moshi instance without a Date adapter makes building this
     * adapter fail, not reading a body.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "favoriteAddedAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sharedUrl")

    override fun toJson(
        writer: JsonWriter,
        value_: StarBody?,
    ) {
        // Only a non-null body can be written; a caller with a nullable StarBody has to wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("bestFriend")
        nullableBestFriendDataModelAdapter.toJson(writer, value_.bestFriend)
        writer.name("normalFriend")
        nullableNormalFriendDataModelAdapter.toJson(writer, value_.normalFriend)
        writer.name("star")
        nullableStarDataModelAdapter.toJson(writer, value_.star)
        writer.name("isFavorite")
        nullableBooleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("favoriteAddedAt")
        nullableDateAdapter.toJson(writer, value_.favoriteAddedAt)
        writer.name("sharedUrl")
        nullableStringAdapter.toJson(writer, value_.sharedUrl)
        writer.endObject()
    }

    /**
     * Each field starts as null and changes only when its key appears. A key that appears twice
     * keeps its last value, and {} yields a StarBody with all six fields null.
     */
    override fun fromJson(reader: JsonReader): StarBody {
        var bestFriend: BestFriendDataModel? = null
        var normalFriend: NormalFriendDataModel? = null
        var star: StarDataModel? = null
        var isFavorite: Boolean? = null
        var favoriteAddedAt: Date? = null
        var sharedUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Yields 0 to 5 for a known key, or -1 for any other name, which is then handled by
            // the first branch.
            val index: Int = reader.selectName(options)
            when (index) {
                -1 -> {
                    // The unknown name and its whole value are consumed, so
                    // {"extra":[1,2],"sharedUrl":"x"} still reads only sharedUrl.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bestFriend = nullableBestFriendDataModelAdapter.fromJson(reader)
                }

                1 -> normalFriend = nullableNormalFriendDataModelAdapter.fromJson(reader)

                2 -> star = nullableStarDataModelAdapter.fromJson(reader)

                3 -> isFavorite = nullableBooleanAdapter.fromJson(reader)

                4 -> favoriteAddedAt = nullableDateAdapter.fromJson(reader)

                5 -> sharedUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StarBody(
            bestFriend = bestFriend,
            normalFriend = normalFriend,
            star = star,
            isFavorite = isFavorite,
            favoriteAddedAt = favoriteAddedAt,
            sharedUrl = sharedUrl,
        )
    }

    /**
     * The capacity 30 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 8 for "StarBody" and 1 for ')'.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("StarBody").append(')') }
}
