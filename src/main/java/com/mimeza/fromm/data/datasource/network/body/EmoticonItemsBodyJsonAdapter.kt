package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.EmoticonItemDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors
import app.parcelhelpers.HashCombiner

class EmoticonItemsBodyJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<EmoticonItemsBody>() {
        /**
         * Only one name is matched, so selectName returns 0 for it and -1 for anything else.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("emoticonItems")

        /**
         * The parameterized List type lets Moshi parse each element with the EmoticonItemDataModel
         * adapter.
         */
        private val listOfEmoticonItemDataModelAdapter: JsonAdapter<List<EmoticonItemDataModel>> =
                moshi.adapter(
                        Types.newParameterizedType(
                                List::class.java,
                                EmoticonItemDataModel::class.java,
                        ),
                        emptySet(),
                        "emoticonItems",
                )

        override fun toString(): String = HashCombiner.buildString(39, "GeneratedJsonAdapter(EmoticonItemsBody)")

        override fun fromJson(reader: JsonReader): EmoticonItemsBody {
                reader.beginObject()
                var emoticonItems: List<EmoticonItemDataModel>? = null
                while (reader.hasNext()) {
                        // Other keys are skipped with their values, so extra fields never fail
                        // parsing.
                        when (reader.selectName(options)) {
                                -1 -> {
                                        reader.skipName()
                                        reader.skipValue()
                                }
                                // An explicit null throws unexpectedNull; a missing key throws
                                // missingProperty after the loop.
                                0 ->
                                        emoticonItems =
                                                listOfEmoticonItemDataModelAdapter.fromJson(reader)
                                                        ?: throw JsonFieldErrors.unexpectedNull("emoticonItems", "emoticonItems", reader)
                        }
                }
                reader.endObject()
                // If emoticonItems repeats, the last list read is kept.
                return EmoticonItemsBody(
                        emoticonItems = emoticonItems ?: throw JsonFieldErrors.missingProperty("emoticonItems", "emoticonItems", reader),
                )
        }

        override fun toJson(
                writer: JsonWriter,
                value_: EmoticonItemsBody?,
        ) {
                // Null values are rejected; nullSafe() wraps this adapter for nullable use.
                if (value_ == null) {
                        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
                writer.beginObject()
                writer.name("emoticonItems")
                listOfEmoticonItemDataModelAdapter.toJson(writer, value_.emoticonItems)
                writer.endObject()
        }
}
