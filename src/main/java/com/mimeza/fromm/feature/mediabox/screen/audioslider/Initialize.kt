/*
 * An action whose lambda returns its input copied with nick, profileUrl and audio replaced.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import kotlinx.coroutines.flow.Flow

data class InitializeAudio(
    val audio: Flow<*>,
    val nick: String,
    val profileUrl: String
) : AudioSliderAction({ it.copy(nick = nick, profileUrl = profileUrl, audio = audio) })
