/*
 * Creates the viewer-side RTC engine once, as a live-broadcast audience member with video enabled.
 * Extra SDK parameters are passed as a JSON string.
 */
package com.mimeza.fromm.feature.live.utils.agora

import android.content.Context
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine

internal fun AgoraPlayerViewController.createPlayerEngine(context: Context) {
    // Repeat calls do nothing while an engine exists.
    if (engine != null) return

    engine =
        RtcEngine
            .create(
                context,
                appId,
                PlayerEventHandler(this),
            ).apply {
                setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
                setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
                enableVideo()
                setParameters("{\"rtc.audience_low_latency\":1200,\"che.video.rtls.special_config\": {\"che.video.vpr.target_delay_ms\":0}}")
            }

    val settings = streamSettings
    // Stream settings stored earlier are applied here, but only when the controller is ready and a
    // render view is attached.
    if (isReady && settings != null && renderView != null) {
        applyStreamSettings(settings)
    }
}
