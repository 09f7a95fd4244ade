/*
 * Converts AgoraCreateLiveRoomRequest to and from JSON with Moshi. fromJson walks the object once,
 * matching each key against options and routing its value to one of three delegate adapters, then
 * builds the request after the object closes. toJson writes the six keys in a fixed order through
 * the same delegates. The delegate adapters are looked up from the Moshi instance once, at
 * construction, and reused on every call.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AgoraCreateLiveRoomRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AgoraCreateLiveRoomRequest>() {
    /**
     * Key order here fixes the indices that selectName returns, so the when branches in fromJson
     * must stay in step with it: channelId is 0 and chatProvider is 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "channelId",
            "title",
            "targets",
            "groupProfileArtiId",
            "liveOrientation",
            "chatProvider",
        )

    /**
     * Shared by the four required string fields: channelId, title, liveOrientation and
     * chatProvider.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "channelId",
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "targets",
        )

    /**
     * Same String type as stringAdapter, but its result is kept even when the JSON value is null,
     * so groupProfileArtiId never triggers unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "groupProfileArtiId",
        )

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(AgoraCreateLiveRoomRequest)")
    }

    override fun fromJson(reader: JsonReader): AgoraCreateLiveRoomRequest {
        var channelId: String? = null
        var title: String? = null
        var targets: List<String>? = null
        var groupProfileArtiId: String? = null
        var liveOrientation: String? = null
        var chatProvider: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means the key is not in options; that key and its value are skipped,
            // so unknown keys never fail the parse.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key throws here; a repeated key simply
                // overwrites the earlier value.
                0 -> channelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channelId", "channelId", reader)

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> targets = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("targets", "targets", reader)

                3 -> groupProfileArtiId = nullableStringAdapter.fromJson(reader)
                4 -> liveOrientation = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("liveOrientation", "liveOrientation", reader)

                5 -> chatProvider = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chatProvider", "chatProvider", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared are still null here and throw missingProperty; for
        // example, {"channelId":"c","title":"t"} fails on targets first. An absent
        // groupProfileArtiId stays null.
        return AgoraCreateLiveRoomRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            targets = targets ?: throw Util.missingProperty("targets", "targets", reader),
            groupProfileArtiId = groupProfileArtiId,
            liveOrientation = liveOrientation ?: throw Util.missingProperty("liveOrientation", "liveOrientation", reader),
            chatProvider = chatProvider ?: throw Util.missingProperty("chatProvider", "chatProvider", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AgoraCreateLiveRoomRequest?) {
        if (value == null) {
            // A null request is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("targets")
        listOfStringAdapter.toJson(writer, value.targets)
        writer.name("groupProfileArtiId")
        nullableStringAdapter.toJson(writer, value.groupProfileArtiId)
        writer.name("liveOrientation")
        stringAdapter.toJson(writer, value.liveOrientation)
        writer.name("chatProvider")
        stringAdapter.toJson(writer, value.chatProvider)
        writer.endObject()
    }
}
