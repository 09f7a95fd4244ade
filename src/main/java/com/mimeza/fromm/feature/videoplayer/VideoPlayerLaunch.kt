/*
 * Passes a user action straight to the view model's dispatch method.
 */
package com.mimeza.fromm.feature.videoplayer

internal fun launchVideoPlayerAction(viewModel: VideoPlayerViewModel, action: VideoPlayerAction) {
    viewModel.dispatch(action)
}
