/*
 * Appends the value's string form unencoded after "&use_local_cache=", e.g. 1 gives
 * "&use_local_cache=1".
 */
package com.sendbird.android.auth.network.ws

internal object UrlPrefixUseLocalCache : (Any) -> String {
    override fun invoke(p1: Any) = "&use_local_cache=$p1"
}
