/*
 * Converts GoodbyeFriendModel to and from a JSON object whose only key is friends, whose list
 * elements pass through the FriendModel adapter from the supplied Moshi. Unknown keys are skipped.
 * A JSON null for friends, or a missing friends key, ends in an exception instead of an empty
 * list. When friends repeats, the last list read wins.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter
 */
class GoodbyeFriendModelJsonAdapter(moshi: Moshi) : JsonAdapter<GoodbyeFriendModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "friends",
    )

    private val listOfFriendModelAdapter: JsonAdapter<List<FriendModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            FriendModel::class.java), emptySet(), "friends")

    override fun toJson(writer: JsonWriter, value: GoodbyeFriendModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("friends")
        listOfFriendModelAdapter.toJson(writer, value.friends)
        writer.endObject()
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): GoodbyeFriendModel {
        reader.beginObject()
        var friends: List<FriendModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null friends fails here with the reader's path.
                0 -> friends = listOfFriendModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("friends",
                        "friends",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no friends key, such as {}, fails here.
        return GoodbyeFriendModel(
            friends = friends ?: throw Util.missingProperty("friends",
                "friends",
                reader)
        )
    }

    override fun toString(): String {
        // 21 + 18 + 1 gives 40, the exact length of the text.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("GoodbyeFriendModel").append(')')
        }
    }
}
