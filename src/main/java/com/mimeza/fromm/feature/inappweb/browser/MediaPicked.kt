/*
 * Browser event with the picked MediaType, which the lifecycle effect passes to onMedia.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.feature.inappweb.util.MediaType

data class MediaPicked(
    val mediaType: MediaType,
) : BrowserEvent()
