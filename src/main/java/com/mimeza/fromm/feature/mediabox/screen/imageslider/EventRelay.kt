/*
 * Passes the event straight to onEvent, and nothing in it actually suspends.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

suspend fun relayEvent(event: ImageSliderEvent, onEvent: (ImageSliderEvent) -> Unit) {
    onEvent(event)
}
