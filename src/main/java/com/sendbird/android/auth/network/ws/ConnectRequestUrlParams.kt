/*
 * Takes a one-time snapshot of the connection query values from the auth context: OS, SDK and app
 * identifiers, user agents, the requested additional-data keys, the user id, foreground state and
 * the stored app-config timestamp. The initializer URL-encodes most string values once. The three
 * non-null identifiers fall back to an empty string when encoding yields null. Every field is
 * read-only after construction, and equals and hashCode cover all thirteen fields, so two
 * snapshots taken from unchanged state compare equal.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.ExtensionFrom
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.pref.SharedPrefsHolder
import prefs.getLongPreference

/**
 *  url에 붙을 prefix를 계산한다.
 */
internal class ConnectRequestUrlParams(
    context: SendbirdAuthContext,
    userId: String?
) {
    val osVersion: String
    val sdkVersion: String
    val appId: String
    val appVersion: String?
    val extensionUserAgent: String?
    val additionalData: String?
    val userId: String?
    val active: Int
    /**
     * Never assigned anywhere else, so this stays null in every instance.
     */
    val expiringSession: Any? = null
    val useLocalCache: Int?
    val useUIKitConfig: Boolean
    val sbSdkUserAgent: String?
    val configTs: Long
    /**
     *  WebSocketClient에서 사용되는 Query parameter 값들을 계산한다.
     */
    init {
        // The scoped value is the SDK info, used only for the SDK version and the SDK user-agent
        // string.
        context.sdkInfo.let {
            osVersion = JsonUtils.urlEncode(context.osVersion) ?: ""
            sdkVersion = JsonUtils.urlEncode(it.mainSdkInfo.version) ?: ""
            appId = JsonUtils.urlEncode(context.appId) ?: ""
            // Always null in this initializer, like useLocalCache below.
            appVersion = null
            extensionUserAgent = JsonUtils.urlEncode(context.buildUserAgent())
            // The keys are joined with commas first and the whole list is encoded as one value.
            additionalData = JsonUtils.urlEncode(
                listOf(
                    "premium_feature_list",
                    "file_upload_size_limit",
                    "application_attributes",
                    "emoji_hash",
                    "notifications",
                    "message_template",
                    "ai_agent"
                ).joinToString(",")
            )
            // The qualifier is needed because the constructor parameter userId shadows the
            // property; a null user id stays null after encoding.
            this@ConnectRequestUrlParams.userId = JsonUtils.urlEncode(userId)
            // Sent as an integer flag: 1 while the app is in the foreground, otherwise 0.
            active = if (context.foreground) 1 else 0
            useLocalCache = null
            // True only when a UIKit entry is registered among the extension user agents.
            useUIKitConfig = context.extensionUserAgents.containsKey(ExtensionFrom.UIKit)
            sbSdkUserAgent = JsonUtils.urlEncode(it.toQueryParamFormat())
            // Falls back to 0 when no timestamp has been stored in the app-lifecycle preferences.
            configTs = getLongPreference(
                SharedPrefsHolder.APP_LIFECYCLE,
                "KEY_CURRENT_APP_CONFIG_TS"
            ) ?: 0L
        }
    }

    /**
     * Compares all thirteen fields by value, so identity is not required for equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectRequestUrlParams) return false
        return osVersion == other.osVersion &&
            sdkVersion == other.sdkVersion &&
            appId == other.appId &&
            appVersion == other.appVersion &&
            extensionUserAgent == other.extensionUserAgent &&
            additionalData == other.additionalData &&
            userId == other.userId &&
            active == other.active &&
            expiringSession == other.expiringSession &&
            useLocalCache == other.useLocalCache &&
            useUIKitConfig == other.useUIKitConfig &&
            sbSdkUserAgent == other.sbSdkUserAgent &&
            configTs == other.configTs
    }

    /**
     * Folds the same fields in the same order as equals, with multiplier 31 and 0 for nulls, so
     * equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = osVersion.hashCode()
        result = result * 31 + sdkVersion.hashCode()
        result = result * 31 + appId.hashCode()
        result = result * 31 + (appVersion?.hashCode() ?: 0)
        result = result * 31 + (extensionUserAgent?.hashCode() ?: 0)
        result = result * 31 + (additionalData?.hashCode() ?: 0)
        result = result * 31 + (userId?.hashCode() ?: 0)
        result = result * 31 + active
        result = result * 31 + (expiringSession?.hashCode() ?: 0)
        result = result * 31 + (useLocalCache?.hashCode() ?: 0)
        // The boolean contributes 1 for true and 0 for false.
        result = result * 31 + (if (useUIKitConfig) 1 else 0)
        result = result * 31 + (sbSdkUserAgent?.hashCode() ?: 0)
        result = result * 31 + configTs.hashCode()
        return result
    }

    /**
     * Prints the stored values, which are already URL-encoded where the initializer encoded them.
     */
    override fun toString(): String =
        "ConnectRequestUrlParams(osVersion=$osVersion, sdkVersion=$sdkVersion, appId=$appId, appVersion=$appVersion" +
            ", extensionUserAgent=$extensionUserAgent, additionalData=$additionalData, userId=$userId, active=$active" +
            ", expiringSession=$expiringSession, useLocalCache=$useLocalCache, useUIKitConfig=$useUIKitConfig" +
            ", sbSdkUserAgent=$sbSdkUserAgent, configTs=$configTs)"
}
