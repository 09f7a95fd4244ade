/*
 * Appends the value's string form unencoded after "&av=", e.g. 3 gives "&av=3".
 */
package com.sendbird.android.auth.network.ws

internal object UrlPrefixAv : (Any) -> String {
    override fun invoke(p1: Any) = "&av=$p1"
}
