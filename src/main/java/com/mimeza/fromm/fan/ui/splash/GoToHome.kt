/*
 * Resolves routing input on a lifecycle coroutine, then hands the notification extras and any deep
 * link string to the router.
 */
package com.mimeza.fromm.fan.ui.splash

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun SplashActivity.goToHome() {
    lifecycleScope.launch {
        val extras = intent.getBundleExtra("notification")

        if (extras != null && extras.getString("action") == "chat") {
            val hostChatRoomId = extras.getString("hostChatRoomId")
            if (!hostChatRoomId.isNullOrEmpty()) {

                // The extras bundle is changed in place, so the router receives the added
                // chatRoomId.
                val chatRoomId = chatHandler.getChatRoomId(hostChatRoomId)
                extras.putString("chatRoomId", chatRoomId)
            }

        }

        val deepLinkData = intent.getStringExtra("deeplink")

        fanHomeFeature.route(this@goToHome, extras, deepLinkData)
    }
}
