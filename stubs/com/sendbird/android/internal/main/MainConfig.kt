// Stand-in: the chat SDK's main (chat) instance settings (not in the tree, not served): the auth
// instance it runs on, the logged-in user, the app's limits, whether failed sends are resent on
// their own, and whether the network is known to be down. The channel and message command frames
// need nothing from it.
package com.sendbird.android.internal.main

import com.sendbird.android.auth.SendbirdAuthMain
import com.sendbird.android.auth.user.User
import java.util.concurrent.atomic.AtomicBoolean

internal class MainConfig(val auth: SendbirdAuthMain? = null) {
    class AppInfo(val uploadSizeLimit: Long, val multipleFilesMessageFileCountLimit: Int)
    class UploadState { @Volatile var hasUploaded: Boolean? = null }

    val sendbirdAuthMain: SendbirdAuthMain get() = auth!!
    val currentUser: User? get() = auth?.authContext?.user
    @Volatile var appInfo: AppInfo? = AppInfo(25L * 1024 * 1024, 30)
    @Volatile var autoResendEnabled: Boolean = true
    val isNetworkUnavailable = AtomicBoolean(false)
    val uploadState = UploadState()
}
