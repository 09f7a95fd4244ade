package emoticon

import java.util.Date

/** An owned item with the dates of its term: when it ends, whether and when it renews. */
data class DatedEntry<T>(
    val entry: T,
    val endAt: Date?,
    val autoRenewal: Boolean,
    val renewalAt: Date?,
)
