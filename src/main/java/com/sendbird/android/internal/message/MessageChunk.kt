/*
 * Represents a synced timestamp range with inclusive bounds and a flag for whether its previous
 * sync is done. intersects tests for overlap, treating shared endpoints as overlapping. merge
 * widens this chunk to the union with an overlapping target and returns whether it changed
 * anything.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.internal.log.PredefinedTag
import logging.Logger
import kotlin.math.max
import kotlin.math.min

/**
 *
 * A data class representing a chunk, with inclusive bounds.
 */
data class MessageChunk(
    /**
     * The start timestamp of a chunk
     */
    var start: Long = 0L,
    /**
     * The end timestamp of a chunk
     */
    var end: Long = 0L,
    /**
     * Whether the previous sync of this chunk is done
     */
    var prevSyncDone: Boolean = false
) {
    fun intersects(target: MessageChunk): Boolean {
        // Bounds are inclusive, so [1,5] and [5,9] intersect, while [1,5] and [6,9] do not and
        // stay separate.
        return if (this.start <= target.start) {
            this.end >= target.start
        } else {
            // this.start > target.start
            this.start <= target.end
        }
    }

    fun merge(target: MessageChunk?): Boolean {
        if (target != null) {
            Logger.e(PredefinedTag.MESSAGE_SYNC, "merge $this with target $target, intersects : ${intersects(target)}")
            if (intersects(target)) {
                // The flag comes from whichever chunk starts earlier, and equal starts OR the two
                // flags. For example, this [10,20,false] merged with [5,12,true] gives
                // [5,20,true].
                val lrc = target.start < this.start
                prevSyncDone = when {
                    lrc -> target.prevSyncDone
                    target.start > this.start -> this.prevSyncDone
                    else -> this.prevSyncDone || target.prevSyncDone
                }
                this.start = min(this.start, target.start)
                this.end = max(this.end, target.end)

                return true
            }
        }
        // A null or disjoint target leaves this chunk unchanged.
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageChunk

        if (start != other.start) return false
        if (end != other.end) return false
        if (prevSyncDone != other.prevSyncDone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + prevSyncDone.hashCode()
        return result
    }

    override fun toString() =
        "MessageChunk(range=${"[$start-$end]"}, prevSyncDone=$prevSyncDone)"
}
