/*
 * Event emitted for OnClickPlayVideo, carrying the video URL to navigation.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

data class OpenVideoPlayer(
    val url: String
) : ImageSliderEvent
