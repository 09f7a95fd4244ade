/*
 * Holds every argument of one AudioSliderItemView call, from profileUrl through the three click
 * callbacks, so the call can be made again later with only a Composer.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderState.PlayingState
import java.util.Date

private class AudioSliderItemViewContent(
    private val profileUrl: String,
    private val nick: String,
    private val playingState: PlayingState,
    private val createdAt: Date,
    private val runningTime: Long,
    private val onClickPlay: () -> Unit,
    private val onClickPause: () -> Unit,
    private val onClickResume: () -> Unit,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * p2 is unused. The stored changed value gets its lowest bit set by or 1 before m_2.d0, and
     * default goes last, unchanged, after the Composer.
     */
    override fun invoke(p1: Composer, p2: Int) {
        AudioSliderItemView(
            profileUrl,
            nick,
            playingState,
            createdAt,
            runningTime,
            onClickPlay,
            onClickPause,
            onClickResume,
            p1,
            m_2.d0(changed or 1),
            default
        )
    }
}
