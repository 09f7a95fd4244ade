/*
 * Converts ArtiThemesBody to and from a JSON object whose only known key is "themes", handing the
 * list itself to a Moshi adapter for List<ThemeDataModel>. fromJson scans every key, keeps the
 * last "themes" value it sees, skips all others and builds the body only after the object closes;
 * toJson writes that one key back.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ThemeDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonFieldErrors

class ArtiThemesBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArtiThemesBody>() {
    /**
     * Index 0 here is the 0 branch in fromJson; any other key name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("themes")

    private val listOfThemeDataModelAdapter: JsonAdapter<List<ThemeDataModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ThemeDataModel::class.java),
            emptySet(),
            "themes",
        )

    override fun toJson(
        writer: JsonWriter,
        value_: ArtiThemesBody?,
    ) {
        // A null body is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("themes")
        listOfThemeDataModelAdapter.toJson(
            writer,
            value_.themes,
        )
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ArtiThemesBody {
        var themes: List<ThemeDataModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "themes": null fails at once, naming the field, while [] gives
                    // an empty list.
                    themes =
                        listOfThemeDataModelAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull(
                            "themes",
                            "themes",
                            reader,
                        )
                }

                -1 -> {
                    // Unknown keys, e.g. "v" in {"themes":[],"v":2}, are skipped name and value so
                    // the object can still close.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "themes" key, as in {}, fails here after the whole object has been read.
        return ArtiThemesBody(
            themes = themes ?: throw JsonFieldErrors.missingProperty("themes", "themes", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArtiThemesBody)"
}
