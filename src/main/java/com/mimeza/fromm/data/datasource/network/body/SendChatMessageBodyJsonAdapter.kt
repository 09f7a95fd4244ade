/*
 * Reads and writes SendChatMessageBody as a JSON object whose only field, message, is required.
 * The field itself is handled by the MessageDataModel adapter taken from the given Moshi instance.
 * fromJson keeps the last message value seen, skips unknown names with their values, and throws
 * when message is null or never appears; toJson emits the same one-field object.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.MessageDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendChatMessageBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SendChatMessageBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  /**
   * Resolved once at construction, so the Moshi instance must already be able to supply an adapter
   * for MessageDataModel.
   */
  private val messageDataModelAdapter: JsonAdapter<MessageDataModel> =
      moshi.adapter(MessageDataModel::class.java, emptySet(), "message")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SendChatMessageBody").append(')') }

  public override fun fromJson(reader: JsonReader): SendChatMessageBody {
    var message: MessageDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // message was already defined, still we override the value.
          message = messageDataModelAdapter.fromJson(reader)
          // An explicit "message": null is rejected here, separately from the missing-key check
          // after the loop.
          if (message == null) {
            throw Util.unexpectedNull("message", "message", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (message == null) {
      throw Util.missingProperty("message", "message", reader)
    }
    return SendChatMessageBody(
        message = message
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: SendChatMessageBody?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageDataModelAdapter.toJson(writer, `value_`.message)
    writer.endObject()
  }
}
