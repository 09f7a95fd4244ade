/*
 * Sets Firebase Remote Config's minimum fetch interval on the passed builder, in place, according
 * to the current build flavor.
 */
package com.mimeza.fromm.fan.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.mimeza.fromm.fan.utils.BuildEnv

private object RemoteConfigSettingsAction : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.apply {
            // PROD allows a fetch at most every 1800 seconds (30 minutes); any other flavor allows
            // one every 30 seconds.
            minimumFetchIntervalInSeconds = when (BuildEnv.currentFlavor) {
                BuildEnv.BuildFlavor.PROD -> 1800L
                else -> 30L
            }
        }
    }
}
