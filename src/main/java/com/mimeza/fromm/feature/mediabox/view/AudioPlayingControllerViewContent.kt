/*
 * Holds every argument of one AudioPlayingControllerView call, so the call can be made again later
 * with only a Composer.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderState.PlayingState

private class AudioPlayingControllerViewContent(
    private val playingState: PlayingState,
    private val runningTime: Long,
    private val onClickPlay: () -> Unit,
    private val onClickPause: () -> Unit,
    private val onClickResume: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming p2 is ignored. The stored changed value has its lowest bit forced on by or 1
     * and then passes through m_2.d0, while default is passed on as stored.
     */
    override fun invoke(p1: Composer, p2: Int) {
        AudioPlayingControllerView(
            playingState,
            runningTime,
            onClickPlay,
            onClickPause,
            onClickResume,
            modifier,
            p1,
            m_2.d0(changed or 1),
            default
        )
    }
}
