/*
 * Reducer that writes a fan profile and a store URL into the home state in one copy, leaving other
 * fields as they were. Equality, hash code and text form cover both values.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import model.FanInfo

/**
 * storeUrl may be null (the state keeps a null store URL as is); it must match exactly.
 */
internal class SetProfileAndStoreUrl(val profile: FanInfo, val storeUrl: String?) :
    Reducer {

    override fun reduce(state: MviState): MviState =
        (state as HomeState).copy(profile = profile, storeUrl = storeUrl)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetProfileAndStoreUrl) return false

        if (profile != other.profile) return false
        if (storeUrl != other.storeUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = profile.hashCode()
        // Kotlin's hashCode on a nullable value returns 0 for null, so instances with a null
        // storeUrl still hash in step with equals.
        result = 31 * result + storeUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetProfileAndStoreUrl(profile=$profile, storeUrl=$storeUrl)"
    }
}
