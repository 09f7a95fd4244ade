/*
 * Converts SnapshotChatModel to and from a JSON object whose keys added and updated are both
 * required and must not be null. One list adapter, taken from the given Moshi instance, handles
 * both lists. Reading fills local variables key by key and builds the model only after the object
 * closes. Writing emits both keys in a fixed order.
 */
package com.mimeza.fromm.data.fan.model

import com.mimeza.fromm.data.fan.source.local.db.entity.ChatEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SnapshotChatModelJsonAdapter(moshi: Moshi) : JsonAdapter<SnapshotChatModel>() {
  /**
   * selectName returns 0 for added and 1 for updated, so this order must match the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("added", "updated")

  private val listOfChatEntityAdapter: JsonAdapter<List<ChatEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChatEntity::class.java), emptySet(),
      "added")

  override fun fromJson(reader: JsonReader): SnapshotChatModel {
    var added: List<ChatEntity>? = null
    var updated: List<ChatEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> added = listOfChatEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("added",
            "added", reader)
        // If a key appears twice, the later value overwrites the earlier one.
        1 -> updated = listOfChatEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
            "updated", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is only detected here, after the whole object has been read.
    return SnapshotChatModel(added ?: throw Util.missingProperty("added", "added", reader),
        updated ?: throw Util.missingProperty("updated", "updated", reader))
  }

  override fun toJson(writer: JsonWriter, value: SnapshotChatModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("added")
    listOfChatEntityAdapter.toJson(writer, value.added)
    writer.name("updated")
    listOfChatEntityAdapter.toJson(writer, value.updated)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SnapshotChatModel").append(')') }
}
