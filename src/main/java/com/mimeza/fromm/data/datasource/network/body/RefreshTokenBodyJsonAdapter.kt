package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.ResourceTokenDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors
import app.parcelhelpers.HashCombiner

public class RefreshTokenBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<RefreshTokenBody>() {
    /**
     * The branch numbers in fromJson follow this order, from accessToken as 0 to userInfoVersion
     * as 5. Reordering names here means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken",
            "resourceToken", "expiresIn", "level", "userInfoVersion")

    /**
     * One String adapter serves accessToken, refreshToken and level.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<java.lang.annotation.Annotation>(), "accessToken")

    private val resourceTokenDataModelAdapter: JsonAdapter<ResourceTokenDataModel> = moshi.adapter(ResourceTokenDataModel::class.java, setOf<java.lang.annotation.Annotation>(),
            "resourceToken")

    /**
     * expiresIn and userInfoVersion use the primitive types, matching their non-null Long and Int
     * fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, setOf<java.lang.annotation.Annotation>(),
            "expiresIn")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, setOf<java.lang.annotation.Annotation>(),
            "userInfoVersion")

    /**
     * 38 is the character count of the adapter name text that follows, so change both together.
     */
    public override fun toString(): String = HashCombiner.sizedString(38, "GeneratedJsonAdapter(RefreshTokenBody)")

    public override fun fromJson(reader: JsonReader): RefreshTokenBody {
        // Every local starts null, so after the loop a null means the key was never seen.
        var accessToken: String? = null
        var refreshToken: String? = null
        var resourceToken: ResourceTokenDataModel? = null
        var expiresIn: Long? = null
        var level: String? = null
        var userInfoVersion: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null value throws here, before any other field is
                    // checked. A repeated key keeps the last value.
                    accessToken = stringAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("accessToken",
                            "accessToken", reader)
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("refreshToken",
                            "refreshToken", reader)
                }
                2 -> {
                    resourceToken = resourceTokenDataModelAdapter.fromJson(reader) ?: throw
                            JsonFieldErrors.unexpectedNull("resourceToken", "resourceToken", reader)
                }
                3 -> {
                    expiresIn = longAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("expiresIn",
                            "expiresIn", reader)
                }
                4 -> {
                    level = stringAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("level",
                            "level", reader)
                }
                5 -> {
                    userInfoVersion = intAdapter.fromJson(reader) ?: throw JsonFieldErrors.unexpectedNull("userInfoVersion",
                            "userInfoVersion", reader)
                }
            }
        }
        reader.endObject()
        // Any required key that is absent throws missingProperty naming it. Checks run in argument
        // order, so accessToken is reported first when several are missing.
        return RefreshTokenBody(
                accessToken = accessToken ?: throw JsonFieldErrors.missingProperty("accessToken", "accessToken",
                reader), refreshToken = refreshToken ?: throw JsonFieldErrors.missingProperty("refreshToken",
                "refreshToken", reader), resourceToken = resourceToken ?: throw
                        JsonFieldErrors.missingProperty("resourceToken", "resourceToken", reader), expiresIn =
                        expiresIn ?: throw JsonFieldErrors.missingProperty("expiresIn", "expiresIn", reader),
                level = level ?: throw JsonFieldErrors.missingProperty("level", "level", reader),
                userInfoVersion = userInfoVersion ?: throw JsonFieldErrors.missingProperty("userInfoVersion",
                        "userInfoVersion", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: RefreshTokenBody?): kotlin.Unit {
        // This adapter never writes JSON null for the body. Nullable values must go through
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the names in options.
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("resourceToken")
        resourceTokenDataModelAdapter.toJson(writer, value_.resourceToken)
        writer.name("expiresIn")
        longAdapter.toJson(writer, value_.expiresIn)
        writer.name("level")
        stringAdapter.toJson(writer, value_.level)
        writer.name("userInfoVersion")
        intAdapter.toJson(writer, value_.userInfoVersion)
        writer.endObject()
    }
}
