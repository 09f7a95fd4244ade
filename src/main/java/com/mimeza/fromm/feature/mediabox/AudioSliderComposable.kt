/*
 * Shows the audio slider destination. It reads the baseTime argument from the back-stack entry and
 * passes it to AudioSliderScreen with the room and player. Back navigation goes through
 * AudioSliderNavHandler.
 */
package com.mimeza.fromm.feature.mediabox

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.common.ui.extension.stringArgument
import com.mimeza.fromm.core.platform.media.AudioPlayer
import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderScreen

class AudioSliderComposable(
    private val chatRoomId: String,
    private val audioPlayer: AudioPlayer,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // toLong throws NumberFormatException when baseTime is not an integer string, so "42"
        // becomes 42L. A new AudioSliderNavHandler is built on each composition.
        AudioSliderScreen(
            baseTime = entry.stringArgument("baseTime").toLong(),
            chatRoomId = chatRoomId,
            audioPlayer = audioPlayer,
            onNav = AudioSliderNavHandler(navController)
        )
    }
}
