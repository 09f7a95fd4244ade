// Stand-in: the chat SDK's device push registration (not in the tree, not served): the push token the
// app registered (kept as JSON under KEY_PUSH_DATA) and the push settings last sent for it.
package com.sendbird.android.auth.user

import com.google.gson.annotations.SerializedName

internal data class DevicePushInfo(val pushTriggerOption: Int)

internal data class DevicePushData(
    @SerializedName("token") val token: String = "",
    @SerializedName("type") val type: String = "gcm",
)
