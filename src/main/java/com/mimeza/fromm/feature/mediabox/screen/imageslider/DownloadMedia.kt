/*
 * Effect telling the screen to download the media at url.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

data class DownloadMedia(
    val url: String
) : ImageSliderEffect {
    override fun toString(): String = "Download(url=$url)"
}
