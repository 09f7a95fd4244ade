package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.EmoticonItemDataModel
import com.mimeza.fromm.data.datasource.network.model.EmoticonPackDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors
import app.parcelhelpers.HashCombiner

class EmoticonDetailBodyJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<EmoticonDetailBody>() {
        /**
         * Order fixes the selectName indices: 0 is emoticonPack, 1 is emoticonItems.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("emoticonPack", "emoticonItems")

        private val emoticonPackDataModelAdapter: JsonAdapter<EmoticonPackDataModel> =
                moshi.adapter(EmoticonPackDataModel::class.java, emptySet(), "emoticonPack")

        /**
         * Built with the full List<EmoticonItemDataModel> type so each element is parsed by the
         * EmoticonItemDataModel adapter.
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

        override fun toString(): String = HashCombiner.buildString(40, "GeneratedJsonAdapter(EmoticonDetailBody)")

        override fun fromJson(reader: JsonReader): EmoticonDetailBody {
                reader.beginObject()
                var emoticonPack: EmoticonPackDataModel? = null
                var emoticonItems: List<EmoticonItemDataModel>? = null
                while (reader.hasNext()) {
                        // Unknown names give -1 and are skipped together with their values, so
                        // added server fields are ignored.
                        when (reader.selectName(options)) {
                                -1 -> {
                                        reader.skipName()
                                        reader.skipValue()
                                }
                                // An explicit JSON null throws unexpectedNull here; an absent key
                                // is reported as missingProperty only after endObject.
                                0 ->
                                        emoticonPack =
                                                emoticonPackDataModelAdapter.fromJson(reader)
                                                        ?: throw JsonFieldErrors.unexpectedNull("emoticonPack", "emoticonPack", reader)

                                1 ->
                                        emoticonItems =
                                                listOfEmoticonItemDataModelAdapter.fromJson(reader)
                                                        ?: throw JsonFieldErrors.unexpectedNull("emoticonItems", "emoticonItems", reader)
                        }
                }
                reader.endObject()
                // A variable still null here means its key never appeared. If a key repeats, the
                // last value read is kept. An empty array is a valid emoticonItems.
                return EmoticonDetailBody(
                        emoticonPack = emoticonPack ?: throw JsonFieldErrors.missingProperty("emoticonPack", "emoticonPack", reader),
                        emoticonItems = emoticonItems ?: throw JsonFieldErrors.missingProperty("emoticonItems", "emoticonItems", reader),
                )
        }

        override fun toJson(
                writer: JsonWriter,
                value_: EmoticonDetailBody?,
        ) {
                // Writing null throws; wrap with nullSafe() for nullable values.
                if (value_ == null) {
                        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
                writer.beginObject()
                writer.name("emoticonPack")
                emoticonPackDataModelAdapter.toJson(writer, value_.emoticonPack)
                writer.name("emoticonItems")
                listOfEmoticonItemDataModelAdapter.toJson(writer, value_.emoticonItems)
                writer.endObject()
        }
}
