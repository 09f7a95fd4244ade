/*
 * Sends the InitialLoad action to the playback view model; nothing else happens here.
 */
package com.mimeza.fromm.feature.live.screen.playback.agora

import com.mimeza.fromm.feature.live.screen.playback.InitialLoad

internal suspend fun handleInitialLoad(viewModel: PlaybackViewModel) {
    viewModel.onAction(InitialLoad)
}
