/*
 * Converts AddStarModel to and from a JSON object whose only known key is friends, and hands the
 * list itself to Moshi's adapter for List<FriendModel>. Reading skips any other key and fails if
 * friends is null or absent. Writing emits just that key.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan.model

import com.mimeza.fromm.data.fan.model.FriendModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddStarModelJsonAdapter(

    moshi: Moshi

) : JsonAdapter<AddStarModel>() {


    /**
     * selectName returns 0 for friends and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("friends")
    private val listOfFriendModelAdapter: JsonAdapter<List<FriendModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FriendModel::class.java),
            emptySet(), "friends"
        )

    override fun fromJson(reader: JsonReader): AddStarModel {
        reader.beginObject()
        var friends: List<FriendModel>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    friends =
                        listOfFriendModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "friends", "friends", reader
                        )
                }
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If friends appears twice, the later value wins. If it never appears, the object is fully
        // consumed before this throws.
        return AddStarModel(
            friends = friends ?: throw Util.missingProperty("friends", "friends", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddStarModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("friends")
        listOfFriendModelAdapter.toJson(writer, value_.friends)
        writer.endObject()
    }

    /**
     * The capacity of 34 matches "GeneratedJsonAdapter(AddStarModel)": 21 characters, plus 12,
     * plus 1.
     */
    override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(").append("AddStarModel").append(')') }

}
