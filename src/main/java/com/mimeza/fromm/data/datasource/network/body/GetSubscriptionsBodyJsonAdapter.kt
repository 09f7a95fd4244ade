package com.mimeza.fromm.data.datasource.network.body

import app.parcelhelpers.HashCombiner
import com.mimeza.fromm.data.datasource.network.model.TicketDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors

public class GetSubscriptionsBodyJsonAdapter(moshi: Moshi) :
     JsonAdapter<GetSubscriptionsBody>() {
    /**
     * selectName returns 0 for "subscriptions" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptions")

    private val listOfTicketDataModelAdapter: JsonAdapter<List<TicketDataModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                            TicketDataModel::class.java),
                        emptySet(), "subscriptions")

    /**
     * 42 is the length of the description string.
     */
    override fun toString(): String = HashCombiner.stringWithCapacity(42, "GeneratedJsonAdapter(GetSubscriptionsBody)")

    override fun fromJson(reader: JsonReader): GetSubscriptionsBody {
        var subscriptions: List<TicketDataModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here; an empty array passes. A repeated key keeps
                // its last value.
                0 -> subscriptions =
                        listOfTicketDataModelAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("subscriptions",
                                "subscriptions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are dropped, name first then value, so extra fields do not
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is reported as missing, separately from an explicit null.
        return GetSubscriptionsBody(subscriptions ?: throw JsonFieldErrors.missingProperty("subscriptions",
                    "subscriptions", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GetSubscriptionsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptions")
        listOfTicketDataModelAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }
}
