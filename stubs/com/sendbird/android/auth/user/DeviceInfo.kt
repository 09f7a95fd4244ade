// Stand-in: the chat SDK's device description sent with the user's push settings (not in the tree).
package com.sendbird.android.auth.user

import android.os.Build

internal data class DeviceInfo(val manufacturer: String = Build.MANUFACTURER ?: "", val os: String = "Android ${Build.VERSION.RELEASE}")
