package com.mimeza.fromm.data.datasource.network.body

import app.parcelhelpers.HashCombiner
import com.mimeza.fromm.data.datasource.network.model.CountryDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CountriesBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CountriesBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("countries")

    /**
     * MutableList::class.java is java.util.List, so this resolves the adapter for
     * List<CountryDataModel>.
     */
    private val listOfCountryDataModelAdapter: JsonAdapter<List<CountryDataModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, CountryDataModel::class.java), emptySet(), "countries")

    override fun toString(): String = HashCombiner.withCapacity(35, "GeneratedJsonAdapter(CountriesBody)")

    override fun fromJson(reader: JsonReader): CountriesBody {
        var countries: List<CountryDataModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null throws here, inside the loop. With a repeated key, a later null
                // throws even after a valid earlier list.
                0 -> {
                    countries =
                        listOfCountryDataModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("countries", "countries", reader)
                }
            }
        }
        reader.endObject()
        // countries still null here means the key never appeared, which throws through a separate
        // call from the null case above.
        return CountriesBody(
            countries =
                countries
                    ?: throw Util.missingProperty("countries", "countries", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CountriesBody?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("countries")
        listOfCountryDataModelAdapter.toJson(writer, value_.countries)

        writer.endObject()
    }
}
