/*
 * Action sent when a video page's play button is tapped, carrying the video URL.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

data class OnClickPlayVideo(
    val url: String
) : ImageSliderAction
