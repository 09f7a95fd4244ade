/*
 * Appends the value's string form unencoded after "&SB-SDK-User-Agent=", so callers pass
 * pre-encoded text.
 */
package com.sendbird.android.auth.network.ws

internal object UrlPrefixSbSdkUserAgent : (Any) -> String {
    override fun invoke(p1: Any) = "&SB-SDK-User-Agent=$p1"

}
