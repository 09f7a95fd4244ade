/*
 * Converts FriendsModel to and from a JSON object with the keys friends, slot and usingTicket.
 * Decoding friends runs each list element through the FriendModel adapter that the Moshi instance
 * supplies. Values collect in null-initialised locals, so friends and slot fail both on JSON null
 * and when they are absent. usingTicket may be null or missing. toJson writes the three keys in
 * the same order as the options.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter
 */
class FriendsModelJsonAdapter(moshi: Moshi) : JsonAdapter<FriendsModel>() {
    /**
     * Branches 0 to 2 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "friends",
        "slot",
        "usingTicket",
    )

    private val listOfFriendModelAdapter: JsonAdapter<List<FriendModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            FriendModel::class.java), emptySet(), "friends")

    /**
     * The primitive int lookup is used for the required slot count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "slot")

    /**
     * A JSON null or an absent usingTicket both leave the ticket null.
     */
    private val nullablePurchaseTicketModelAdapter: JsonAdapter<PurchaseTicketModel?> =
        moshi.adapter(PurchaseTicketModel::class.java, emptySet(),
            "usingTicket")

    override fun toJson(writer: JsonWriter, value: FriendsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("friends")
        listOfFriendModelAdapter.toJson(writer, value.friends)
        writer.name("slot")
        intAdapter.toJson(writer, value.slot)
        writer.name("usingTicket")
        nullablePurchaseTicketModelAdapter.toJson(writer, value.usingTicket)
        writer.endObject()
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): FriendsModel {
        reader.beginObject()
        var friends: List<FriendModel>? = null
        var slot: Int? = null
        var usingTicket: PurchaseTicketModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> friends = listOfFriendModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("friends",
                        "friends",
                        reader)
                1 -> slot = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slot",
                        "slot",
                        reader)
                2 -> usingTicket = nullablePurchaseTicketModelAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name stays unconsumed after selectName, so the name and its
                    // value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // friends is checked before slot, so an object missing both reports friends.
        return FriendsModel(
            friends = friends ?: throw Util.missingProperty("friends",
                "friends",
                reader),
            slot = slot ?: throw Util.missingProperty("slot",
                "slot",
                reader),
            usingTicket = usingTicket
        )
    }

    override fun toString(): String {
        // 21 + 12 + 1 gives a capacity of 34, the exact length of the result.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("FriendsModel").append(')')
        }
    }
}
