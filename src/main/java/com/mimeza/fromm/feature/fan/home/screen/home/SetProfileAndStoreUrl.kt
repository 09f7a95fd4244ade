package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import fan.FanInfo

/**
 * Both fields are non-null, so equals and hashCode need no null handling. storeUrl must match
 * exactly.
 */
internal class SetProfileAndStoreUrl(val profile: FanInfo, val storeUrl: String) :
    StateTypeDispatcher(com.google.firebase.remoteconfig.internal.e_2(3, profile, storeUrl), 16) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetProfileAndStoreUrl) return false

        if (profile != other.profile) return false
        if (storeUrl != other.storeUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = profile.hashCode()
        result = 31 * result + storeUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetProfileAndStoreUrl(profile=$profile, storeUrl=$storeUrl)"
    }
}
