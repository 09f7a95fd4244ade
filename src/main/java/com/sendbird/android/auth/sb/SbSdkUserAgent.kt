/*
 * Builds a user-agent string in query-parameter form. It describes the main SDK, the Android
 * platform and OS API level, any extension SDKs, this auth SDK, and extra key/value pairs. Both
 * maps are linked, so their entries come out in insertion order.
 */
package com.sendbird.android.auth.sb

import android.os.Build
import com.sendbird.android.auth.AuthInstances
import com.sendbird.android.internal.sb.SendbirdPlatform
import com.sendbird.android.internal.sb.SendbirdProduct
import sdk.SdkInfo

internal class SbSdkUserAgent(
    val mainSdkInfo: SdkInfo,
) {
    private val extensionSdkInfos = linkedMapOf<String, SdkInfo>()
    private val extraSdkInfos = linkedMapOf<String, String>()
    private val deviceOsPlatform = "android"
    private val authSdkInfo = SdkInfo(
        product = SendbirdProduct.AUTH,
        platform = SendbirdPlatform.ANDROID,
        version = AuthInstances.version
    )

    fun toQueryParamFormat(): String {
        val mainSdkInfo = mainSdkInfo.toString()
        val deviceOsPlatform = deviceOsPlatform
        val osVersion = Build.VERSION.SDK_INT.toString()

        // Pairs are emitted in a fixed order and joined as key=value with "&", with no URL
        // encoding. Extension infos are comma-joined, and that key is left out when the map is
        // empty. Extras come last. On API 34, for example, the output includes
        // "device_os_platform=android&os_version=34".
        return buildList {
            add("main_sdk_info" to mainSdkInfo)
            add("device_os_platform" to deviceOsPlatform)
            add("os_version" to osVersion)
            if (extensionSdkInfos.isNotEmpty()) {
                val joined = extensionSdkInfos.values.joinToString(separator = ",") { it.toString() }
                add("extension_sdk_info" to joined)
            }
            val authSdkInfo = authSdkInfo.toString()
            add("auth_sdk_info" to authSdkInfo)
            addAll(extraSdkInfos.toList())
        }.joinToString(separator = "&") { (key, value) ->
            "$key=$value"
        }
    }
}
