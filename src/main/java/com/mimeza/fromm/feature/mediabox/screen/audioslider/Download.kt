/*
 * Event that carries a single url string as an AudioSliderEvent.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

data class Download(
    val url: String,
) : AudioSliderEvent
