/*
 * Reads and writes CountryDataModel as a JSON object whose four properties are all required and
 * non-null. fromJson collects each matched key into a nullable local and rejects an explicit JSON
 * null at once. After endObject it checks that every local was set, so an absent key is reported
 * only once the whole object has been read. toJson writes the four keys in the same order as
 * options.
 */
package com.mimeza.fromm.data.datasource.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CountryDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "phoneCountryCode", "phoneCountryCodeNumber")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): CountryDataModel {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var phoneCountryCode: String? = null
        var phoneCountryCodeNumber: String? = null
        while (reader.hasNext()) {
            // Indexes follow the order in options. -1 is an unrecognized key, whose name and value
            // are skipped so reading continues at the next pair.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> phoneCountryCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phoneCountryCode", "phoneCountryCode", reader)
                3 -> phoneCountryCodeNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phoneCountryCodeNumber", "phoneCountryCodeNumber", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Example: {"id":1,"name":"X"} leaves phoneCountryCode null, so the third check throws
        // naming phoneCountryCode. Only the first absent property in this order is reported.
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (name == null) throw Util.missingProperty("name", "name", reader)
        if (phoneCountryCode == null) throw Util.missingProperty("phoneCountryCode", "phoneCountryCode", reader)
        if (phoneCountryCodeNumber == null) throw Util.missingProperty("phoneCountryCodeNumber", "phoneCountryCodeNumber", reader)
        return CountryDataModel(id, name, phoneCountryCode, phoneCountryCodeNumber)
    }

    /**
     * The parameter is nullable only to match JsonAdapter. A null value fails before anything is
     * written, leaving the writer untouched.
     */
    override fun toJson(writer: JsonWriter, value_: CountryDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("phoneCountryCode")
        stringAdapter.toJson(writer, value_.phoneCountryCode)
        writer.name("phoneCountryCodeNumber")
        stringAdapter.toJson(writer, value_.phoneCountryCodeNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CountryDataModel)"
}
