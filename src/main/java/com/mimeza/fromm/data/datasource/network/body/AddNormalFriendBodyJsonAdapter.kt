/*
 * Converts AddNormalFriendBody to and from JSON using two delegate adapters obtained from Moshi at
 * construction: one for the nested NormalFriendDataModel and one for the sharedUrl string. Writing
 * emits "friend" then "sharedUrl". Reading collects both fields from keys in any order into
 * nullable locals, skips unrecognised keys, and builds the body only after both locals are
 * confirmed non-null.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.NormalFriendDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddNormalFriendBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddNormalFriendBody>() {
    /**
     * The positions here are what selectName returns: 0 is "friend", 1 is "sharedUrl" and -1 is
     * anything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("friend", "sharedUrl")

    private val normalFriendDataModelAdapter: JsonAdapter<NormalFriendDataModel> = moshi.adapter(NormalFriendDataModel::class.java,
            emptySet(), "friend")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "sharedUrl")

    /**
     * The capacity of 41 is 21 for "GeneratedJsonAdapter(", 19 for "AddNormalFriendBody" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("AddNormalFriendBody").append(')') }

    override fun toJson(writer: JsonWriter, value_: AddNormalFriendBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever order they arrived in when read.
        writer.beginObject()
        writer.name("friend")
        normalFriendDataModelAdapter.toJson(writer, value_.friend)
        writer.name("sharedUrl")
        stringAdapter.toJson(writer, value_.sharedUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AddNormalFriendBody {
        var friend: NormalFriendDataModel? = null
        var sharedUrl: String? = null
        reader.beginObject()
        // A key that appears twice overwrites the earlier value, so the last occurrence is kept.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    friend = this.normalFriendDataModelAdapter.fromJson(reader)
                    if (friend == null) {
                        throw Util.unexpectedNull("friend", "friend", reader)
                    }
                }
                1 -> {
                    sharedUrl = this.stringAdapter.fromJson(reader)
                    if (sharedUrl == null) {
                        throw Util.unexpectedNull("sharedUrl", "sharedUrl", reader)
                    }
                }
                -1 -> {
                    // skipName moves past the unknown name and skipValue discards its whole value,
                    // including nested objects, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fields are checked in declaration order, so when both are missing the error reports
        // "friend".
        if (friend == null) {
            throw Util.missingProperty("friend", "friend", reader)
        }
        if (sharedUrl == null) {
            throw Util.missingProperty("sharedUrl", "sharedUrl", reader)
        }
        return AddNormalFriendBody(
            friend,
            sharedUrl
        )
    }
}
