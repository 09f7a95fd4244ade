/*
 * Reads and writes EmoticonPacksBody as a JSON object with one emoticonPacks key, handing the
 * array itself to a Moshi list adapter built for EmoticonPackDataModel elements. fromJson walks
 * every name in the object, keeps the last emoticonPacks value it sees and skips anything else. It
 * throws when that key is absent or explicitly null. toJson writes the one key back using the same
 * list adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.EmoticonPackDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors

internal class EmoticonPacksBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmoticonPacksBody>() {
    /**
     * Index 0 of these options is the only name selectName recognizes; every other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("emoticonPacks")

    private val listOfEmoticonPackDataModelAdapter: JsonAdapter<List<EmoticonPackDataModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            EmoticonPackDataModel::class.java), emptySet(), "emoticonPacks")

    public override fun fromJson(reader: JsonReader): EmoticonPacksBody {
        var emoticonPacks: List<EmoticonPackDataModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here straight away, which is a different error from
                // the missing-key one raised after the loop; a repeated key replaces the earlier
                // list.
                0 -> emoticonPacks =
                        listOfEmoticonPackDataModelAdapter.fromJson(reader) ?:
                                throw JsonFieldErrors.unexpectedNull("emoticonPacks",
                                "emoticonPacks", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmoticonPacksBody(
            emoticonPacks = emoticonPacks ?:
                    throw JsonFieldErrors.missingProperty("emoticonPacks", "emoticonPacks", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EmoticonPacksBody?) {
        // Null is rejected instead of being written as JSON null, so callers that need nullable
        // output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emoticonPacks")
        listOfEmoticonPackDataModelAdapter.toJson(writer, value_.emoticonPacks)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("EmoticonPacksBody").append(')')
    }
}
