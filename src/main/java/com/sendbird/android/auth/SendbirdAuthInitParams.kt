/*
 * Carries the context, app id, main SDK info and factory used to build a SendbirdAuthMain, with
 * value equality over all four.
 */
package com.sendbird.android.auth

import android.content.Context
import sdk.SdkInfo

class SendbirdAuthInitParams(
    val context: Context,
    val appId: String,
    val mainSdkInfo: SdkInfo,
    val provider: SendbirdAuthFactory,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendbirdAuthInitParams) return false

        if (context != other.context) return false
        if (appId != other.appId) return false
        if (mainSdkInfo != other.mainSdkInfo) return false
        if (provider != other.provider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + appId.hashCode()
        // appVersion, useLocalCache and useDnsFallback are fixed and each add a factor of 31 with a hash of 0
        result = 923521 * result + mainSdkInfo.hashCode()
        result = 31 * result + provider.hashCode()
        return result
    }

    override fun toString(): String {
        // The three fixed fields are written as literals so the text still lists all seven fields.
        return "SendbirdAuthInitParams(context=$context, appId=$appId, appVersion=null, useLocalCache=false, " +
            "useDnsFallback=false, mainSdkInfo=$mainSdkInfo, provider=$provider)"
    }
}
