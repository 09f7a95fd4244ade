/*
 * Appends the value's string form unencoded after "&user_id=", so callers pass an already encoded
 * id.
 */
package com.sendbird.android.auth.network.ws

internal object UrlPrefixUserId : (Any) -> String {
    override fun invoke(p1: Any) = "&user_id=$p1"

}
