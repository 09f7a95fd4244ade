/*
 * Reads and writes SnapshotChatModel as a JSON object with "added" and "updated" arrays of
 * ChatEntity. One list adapter, built from a parameterized List<ChatEntity> type, serves both
 * keys. fromJson requires both keys to be present and non-null and ignores any others. It
 * constructs the model after the object ends, and toJson writes added then updated.
 */
package com.mimeza.fromm.data.fan

import com.mimeza.fromm.data.fan.source.local.db.entity.ChatEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SnapshotChatModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SnapshotChatModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("added", "updated")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for ChatEntity
   * items rather than untyped objects.
   */
  private val chatEntityListAdapter: JsonAdapter<List<ChatEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChatEntity::class.java),
      emptySet(), "added")

  override fun fromJson(reader: JsonReader): SnapshotChatModel {
    var added: List<ChatEntity>? = null
    var updated: List<ChatEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null array value fails here at once; an empty array is accepted and yields an empty
          // list.
          added = chatEntityListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("added",
              "added", reader)
        }
        1 -> {
          updated = chatEntityListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
              "updated", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key never appeared, as in a body of only {"added": []}, missingProperty is thrown
    // for updated.
    return SnapshotChatModel(
        added = added ?: throw Util.missingProperty("added", "added", reader),
        updated = updated ?: throw Util.missingProperty("updated", "updated", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SnapshotChatModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("added")
    chatEntityListAdapter.toJson(writer, value_.added)
    writer.name("updated")
    chatEntityListAdapter.toJson(writer, value_.updated)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SnapshotChatModel)"
}
