/*
 * Forwards each call to onClickPlay and does nothing else.
 */
package com.mimeza.fromm.feature.mediabox.view

private class AudioSliderPlayClick(
    private val onClickPlay: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onClickPlay()
    }
}
