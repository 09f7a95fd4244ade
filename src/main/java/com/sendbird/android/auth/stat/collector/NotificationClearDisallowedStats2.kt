/*
 * A one-argument predicate that is true when the item, cast to NotificationStat, has a type
 * outside the allowed set; any other item type makes the cast throw.
 */
package com.sendbird.android.auth.stat.collector

import com.sendbird.android.auth.stat.NotificationStat
import com.sendbird.android.auth.stat.StatType

import kotlin.jvm.internal.Lambda

internal class NotificationClearDisallowedStats2(private val allowedStatTypes: Set<StatType>) : Lambda<Boolean>(1), (Any) -> Boolean {
    override fun invoke(it: Any) = !allowedStatTypes.contains((it as NotificationStat).type)
}
