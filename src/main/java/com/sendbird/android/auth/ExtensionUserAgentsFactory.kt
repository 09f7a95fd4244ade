/*
 * Supplies a new, empty concurrent map from strings to strings on each call.
 */
package com.sendbird.android.auth

import java.util.concurrent.ConcurrentHashMap

private object ExtensionUserAgentsFactory : () -> ConcurrentHashMap<String, String> {
    override fun invoke(): ConcurrentHashMap<String, String> {
        return ConcurrentHashMap()
    }
}
