/*
 * Adapts onStatFlushed to an untyped list function through an unchecked cast.
 */
package com.sendbird.android.auth.stat

private class StatCollectorManagerFlushHandler1(
    manager: StatCollectorManager,
) : (List<*>) -> Any? by { list -> manager.onStatFlushed(list as List<BaseStat>) }
