/*
 * Forwards each call to onClickResume and does nothing else.
 */
package com.mimeza.fromm.feature.mediabox.view

private class AudioSliderResumeClick(
    private val onClickResume: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onClickResume()
    }
}
