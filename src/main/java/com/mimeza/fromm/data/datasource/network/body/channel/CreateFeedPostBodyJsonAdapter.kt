/*
 * Maps CreateFeedPostBody to and from a JSON object with one known key, post. fromJson skips every
 * other key, rejects a null post with unexpectedNull and an absent one with missingProperty.
 * toJson writes an object holding only that key. It hands the nested value to the
 * ChannelFeedPostIdDataModel adapter that was fetched from Moshi at construction.
 */
package com.mimeza.fromm.data.datasource.network.body.channel

import com.mimeza.fromm.data.datasource.network.model.ChannelFeedPostIdDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for `CreateFeedPostBody`.
 */
class CreateFeedPostBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CreateFeedPostBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("post")

    private val channelFeedPostIdDataModelAdapter: JsonAdapter<ChannelFeedPostIdDataModel> = moshi.adapter(ChannelFeedPostIdDataModel::class.java, emptySet(), "post")

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(CreateFeedPostBody)") }

    override fun fromJson(reader: JsonReader): CreateFeedPostBody {
        var post: ChannelFeedPostIdDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If post appears more than once, the last value wins.
                0 -> post = channelFeedPostIdDataModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("post", "post", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} or {"other":1} both end here with post still null and throw missingProperty.
        return CreateFeedPostBody(
            post = post ?: throw Util.missingProperty("post", "post", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateFeedPostBody?) {
        // A null body throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("post")
        channelFeedPostIdDataModelAdapter.toJson(writer, value_.post)
        writer.endObject()
    }
}
