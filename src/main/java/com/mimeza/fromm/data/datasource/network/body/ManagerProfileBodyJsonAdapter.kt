/*
 * Converts between a JSON object with a single "profile" key and ManagerProfileBody, handing the
 * nested value to Moshi's adapter for ManagerProfileDataModel. fromJson loops over keys, stores
 * the profile in a nullable local, and builds the body only after the object is closed. toJson
 * writes the same single key back.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.internal.Util as JsonFieldErrors
import com.mimeza.fromm.data.datasource.network.model.ManagerProfileDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter generated for ManagerProfileBody.
 *
 */
internal class ManagerProfileBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ManagerProfileBody>() {
    private val options = JsonReader.Options.of("profile")

    private val managerProfileDataModelAdapter: JsonAdapter<ManagerProfileDataModel> =
            moshi.adapter(ManagerProfileDataModel::class.java, emptySet(), "profile")

    override fun toString(): String = "GeneratedJsonAdapter(ManagerProfileBody)"

    override fun fromJson(reader: JsonReader): ManagerProfileBody {
        var profile: ManagerProfileDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, before the missing-key check; if the key
                // repeats, the last value wins.
                0 -> profile = managerProfileDataModelAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("profile", "profile",
                        reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with null only when no "profile" key appeared, e.g. {} fails naming profile.
        return ManagerProfileBody(profile ?: throw JsonFieldErrors.missingProperty("profile", "profile", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ManagerProfileBody?) {
        // Null bodies are rejected; callers that need null support wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        managerProfileDataModelAdapter.toJson(writer, value_.profile)
        writer.endObject()
    }
}
