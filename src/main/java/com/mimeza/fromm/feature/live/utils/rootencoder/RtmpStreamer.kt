/*
 * Extends b_2 with an RtmpClient built from the callback, and a streamClient that ActionDispatcher
 * kind 0 derives from that client on first access.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

import android.content.Context
import com.pedro.library.base.b_2
import com.pedro.rtmp.rtmp.RtmpClient

class RtmpStreamer(
    context: Context,
    callback: RtmpConnectChecker,
    videoSource: Qa.a_2,
    audioSource: Pa.a_2
) : b_2(context, videoSource, audioSource) {
    @JvmField
    val rtmpClient: RtmpClient = RtmpClient(callback)

    @JvmField
    val streamClient: Lazy<Any> = lazy(ActionDispatcher(this, 0))
}
