/*
 * Forwards each call to onClickPause and does nothing else.
 */
package com.mimeza.fromm.feature.mediabox.view

private class AudioPlayingPauseClick(
    private val onClickPause: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onClickPause()
    }
}
