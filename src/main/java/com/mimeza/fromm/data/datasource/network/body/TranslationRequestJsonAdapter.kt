/*
 * Moshi adapter that converts JSON to a TranslationRequest and back. Reading passes over the
 * object once, matching keys by their position in options. It rejects JSON nulls for the four
 * string fields and skips unknown keys. Afterwards it checks the required fields and picks a
 * constructor according to whether additionalMessage appeared. Writing emits all five names in a
 * fixed order, and the reflective constructor is looked up once and then cached.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldErrors
import java.lang.reflect.Constructor

class TranslationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TranslationRequest>() {

    /**
     * The order of the keys here fixes the indices that selectName returns: 0 is originalText
     * through 4 for additionalMessage, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "originalText",
        "languageCode",
        "messageId",
        "type",
        "additionalMessage"
    )

    /**
     * This one String adapter is reused for languageCode, messageId and type, even though it was
     * requested under the name originalText.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "originalText")

    private val nullableAdditionalMessageAdapter:
            JsonAdapter<TranslationRequest.AdditionalMessage?> =
        moshi.adapter(
            TranslationRequest.AdditionalMessage::class.java,
            emptySet(),
            "additionalMessage"
        )

    @Volatile
    private var constructorRef: Constructor<TranslationRequest>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TranslationRequest)"
    }

    override fun fromJson(reader: JsonReader): TranslationRequest? {
        reader.beginObject()

        var originalText: String? = null
        var languageCode: String? = null
        var messageId: String? = null
        var type: String? = null
        var additionalMessage: TranslationRequest.AdditionalMessage? = null
        // A set bit tells the synthetic constructor to use that parameter's default. Starting at
        // -1 marks every parameter, and only bit 4 (value 16, additionalMessage) is ever cleared.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null fails here with unexpectedNull, while
                    // an absent key fails later with missingProperty. If a key repeats, the last
                    // value read wins.
                    originalText = stringAdapter.fromJson(reader)
                        ?: throw JsonFieldErrors.unexpectedNull("originalText", "originalText", reader)
                }
                1 -> {
                    languageCode = stringAdapter.fromJson(reader)
                        ?: throw JsonFieldErrors.unexpectedNull("languageCode", "languageCode", reader)
                }
                2 -> {
                    messageId = stringAdapter.fromJson(reader)
                        ?: throw JsonFieldErrors.unexpectedNull("messageId", "messageId", reader)
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw JsonFieldErrors.unexpectedNull("type", "type", reader)
                }
                4 -> {
                    additionalMessage = nullableAdditionalMessageAdapter.fromJson(reader)
                    // the field is present, so its default-value bit is cleared
                    mask = mask and -17
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: if additionalMessage was present, -1 and -17 gives -17, so every argument is
        // known and the primary constructor runs. If it was absent, the mask stays -1 and the else
        // branch lets Kotlin supply the null default.
        if (mask == -17) {
            return TranslationRequest(
                originalText = originalText ?: throw JsonFieldErrors.missingProperty("originalText", "originalText", reader),
                languageCode = languageCode ?: throw JsonFieldErrors.missingProperty("languageCode", "languageCode", reader),
                messageId = messageId ?: throw JsonFieldErrors.missingProperty("messageId", "messageId", reader),
                type = type ?: throw JsonFieldErrors.missingProperty("type", "type", reader),
                additionalMessage = additionalMessage
            )
        } else {
            // The parameter list mirrors the constructor Kotlin generates for defaults: the
            // declared parameters, then an Int mask, then a marker type.
            val ctor = constructorRef ?: TranslationRequest::class.java.getDeclaredConstructor(
                String::class.java, // originalText
                String::class.java, // languageCode
                String::class.java, // messageId
                String::class.java, // type
                TranslationRequest.AdditionalMessage::class.java, // additionalMessage
                Int::class.javaPrimitiveType, // mask
                JsonFieldErrors.DEFAULT_CONSTRUCTOR_MARKER // DefaultConstructorMarker
            ).also { constructorRef = it }

            // Required fields are still checked before the reflective call, and the trailing null
            // fills the marker slot.
            val args = arrayOf(
                originalText ?: throw JsonFieldErrors.missingProperty("originalText", "originalText", reader),
                languageCode ?: throw JsonFieldErrors.missingProperty("languageCode", "languageCode", reader),
                messageId ?: throw JsonFieldErrors.missingProperty("messageId", "messageId", reader),
                type ?: throw JsonFieldErrors.missingProperty("type", "type", reader),
                additionalMessage,
                mask,
                null // DefaultConstructorMarker
            )
            return ctor.newInstance(*args)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TranslationRequest?) {
        // Null is rejected rather than written, so callers who need null output wrap the adapter
        // with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("originalText")
        stringAdapter.toJson(writer, value_.originalText)
        writer.name("languageCode")
        stringAdapter.toJson(writer, value_.languageCode)
        writer.name("messageId")
        stringAdapter.toJson(writer, value_.messageId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        // The name is written even when the value is null; whether the pair appears in the output
        // follows the writer's serializeNulls setting.
        writer.name("additionalMessage")
        nullableAdditionalMessageAdapter.toJson(writer, value_.additionalMessage)
        writer.endObject()
    }
}
