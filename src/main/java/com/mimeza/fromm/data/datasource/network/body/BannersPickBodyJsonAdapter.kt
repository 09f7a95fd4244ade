/*
 * Reads and writes BannersPickBody as a JSON object whose only known key is "banner", handing the
 * banner object to a Moshi adapter for BannerDataModel. Unlike the adapters with required fields,
 * it does not fail on a missing or null banner.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.BannerDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannersPickBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannersPickBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("banner")

    /**
     * Typed as nullable so an explicit JSON null can be stored without a check.
     */
    private val nullableBannerDataModelAdapter: JsonAdapter<BannerDataModel?> =
        moshi.adapter(
            BannerDataModel::class.java,
            emptySet(),
            "banner",
        )

    override fun toJson(
        writer: JsonWriter,
        value_: BannersPickBody?,
    ) {
        // Only the body itself must be non-null; its banner may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banner")
        nullableBannerDataModelAdapter.toJson(
            writer,
            value_.banner,
        )
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BannersPickBody {
        var banner: BannerDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No null check: {"banner":null} and {} both end with banner = null, and a
                    // repeated key keeps the last value.
                    banner = nullableBannerDataModelAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannersPickBody(
            banner = banner,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannersPickBody)"
}
