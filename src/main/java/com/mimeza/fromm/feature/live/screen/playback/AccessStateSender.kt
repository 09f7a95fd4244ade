/*
 * Forwards the AccessState action to the given view model's send method.
 */
package com.mimeza.fromm.feature.live.screen.playback

internal suspend fun sendAccessState(viewModel: PlaybackActions) {
    viewModel.send(AccessState)
}
