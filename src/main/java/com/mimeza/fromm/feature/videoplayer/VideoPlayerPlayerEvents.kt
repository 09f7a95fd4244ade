/*
 * Applies one player effect from the view model to an ExoPlayer: it loads a video at a saved
 * position, releases picture-in-picture, or records an error to Crashlytics. A load failure goes
 * back to the view model as a PlaybackError, while failures in release and error reporting are
 * caught and not rethrown.
 */
package com.mimeza.fromm.feature.videoplayer

import android.app.Activity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import pip.PipHelper
import playback.PlaybackPositionHelper

internal fun PlayerEventHandler(
    effect: PlayerEvent,
    player: ExoPlayer,
    activity: Activity,
    viewModel: VideoPlayerViewModel,
) {
    when (effect) {
        is PlayerEvent.LoadVideo -> {
            // Load the video, resume at the given position and start playback;
            // a failure is reported back to the view model.
            runCatching {
                player.setMediaItem(MediaItem.fromUri(effect.videoUrl))
                // The seek runs before prepare, so buffering starts from the resumed position
                // rather than from zero.
                player.seekTo(effect.position)
                player.prepare()
                player.playWhenReady = true
            }.onFailure { error ->
                viewModel.onPlaybackError(
                    PlaybackError(
                        error,
                        PlaybackPositionHelper.resolvePosition(player, effect.position),
                    )
                )
            }
        }
        PlayerEvent.ReleasePlayer -> {
            runCatching {
                PipHelper.releasePip(activity, player)
            }.onFailure { error ->
                runCatching {
                    // Reporting is wrapped as well, so a Crashlytics failure cannot escape the
                    // release path.
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }
        }
        is PlayerEvent.Error -> runCatching {
            FirebaseCrashlytics.getInstance().recordException(effect.cause)
        }
    }
}
