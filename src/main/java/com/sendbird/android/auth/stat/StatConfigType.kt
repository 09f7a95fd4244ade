/*
 * Names the three collector kinds. The value is each kind's key in the server's publish-config
 * map.
 */
package com.sendbird.android.auth.stat

enum class StatConfigType(val value: String) {
    DEFAULT("default"),
    DAILY("daily"),
    NOTIFICATION("realtime");

    companion object
}
