package com.sendbird.android.auth.push

/**
 * Serves as push token type for OEM (Original Equipment Manufacturer) and app platforms.
 */
public enum class AuthPushTokenType(val value: String) {
    /** Android push tokens */
    GCM("gcm"),

    /** iOS push tokens */
    APNS("apns"),

    /** iOS VoIP push tokens */
    APNS_VOIP("apns_voip"),

    /** Huawei push tokens */
    HMS("huawei");

    /**
     * The empty companion lets companion extension functions be declared for this type.
     */
    companion object
}
