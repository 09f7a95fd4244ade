/*
 * Helpers for chat code: building a b_2 from JSON, turning timed events into Android bundles, and
 * calculateUpdateAction2. That last method reads an r_2 state, works out a range check from its
 * fields, then combines that check with the f predicate and, only when c is set and e is false,
 * the g lookup to choose ADD, UPDATE, DELETE or NONE.
 */
package app.chat2

import android.os.BaseBundle
import android.os.Bundle
import app.events.TimedEvent
import app.logging.DebugLog
import com.google.gson.JsonObject
import com.sendbird.android.auth.o_2
import com.sendbird.android.auth.user.b_2
import com.sendbird.android.collection.UpdateAction
import com.sendbird.android.internal.channel.r_2

object ChannelUtils {
    /**
     * Being declared inside the object, this extension can only be called on an o_2 with
     * ChannelUtils in scope, either inside it or through with(ChannelUtils).
     */
    fun o_2.buildUser(jsonObject: JsonObject): b_2 {
        return b_2(this.d, jsonObject)
    }

    /**
     * Keeps input order, one Bundle per event with its type and timestamp; an empty list gives an
     * empty list.
     */
    fun toEventBundles(events: ArrayList<TimedEvent>): ArrayList<BaseBundle> {
        val bundles = ArrayList<BaseBundle>()
        for (event in events) {
            bundles.add(Bundle().apply {
                putInt("event_type", event.eventType)
                putLong("event_timestamp", event.eventTimestamp)
            })
        }
        return bundles
    }

    fun calculateUpdateAction2(sortState: r_2): UpdateAction {
        val channel = sortState.b
        val belongs = sortState.f.invoke(channel)
        DebugLog.log("sortData=$sortState")
        val oldestData = sortState.c
        // A channel that sorts after the oldest loaded one is outside the loaded range
        val isWithinRange = if (oldestData == null) {
            !sortState.d
        } else {
            if (sortState.d) {
                val compareResult = channel.A(
                    oldestData.a,
                    oldestData.b,
                    oldestData.c,
                    oldestData.d,
                    sortState.a,
                    sortState.a.channelSortOrder
                )
                DebugLog.log("compareTo=$compareResult")
                compareResult <= 0
            } else {
                true
            }
        }
        DebugLog.log("++ calculateUpdateAction(). sortData: $sortState, belongsTo: $belongs, shouldAddChannelToView: $isWithinRange")

        // Example: c set, d true and A returning 1 mean out of range; if e is false and g returns
        // true the result is DELETE. With c null the channel is in range only when d is false, and
        // g is never called on the lower path.
        if (!sortState.e && oldestData != null) {
            val contains = sortState.g.invoke(channel)
            return if (belongs && isWithinRange) {
                if (contains) UpdateAction.UPDATE else UpdateAction.ADD
            } else {
                if (contains) UpdateAction.DELETE else UpdateAction.NONE
            }
        } else if (belongs && isWithinRange) {
            return UpdateAction.ADD
        } else {
            return UpdateAction.NONE
        }
    }
}
