/*
 * Holds one stream encoding setup: resolution text, frame rate, keyframe interval and bitrate.
 */
package com.mimeza.fromm.data.datasource.firebase.model

data class LiveStreamProfile(
    val resolution: String,
    val fps: Int,
    val keyframeInterval: Int,
    val bitrate: Int,
)
