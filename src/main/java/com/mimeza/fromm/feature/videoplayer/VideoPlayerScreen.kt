/*
 * Hosts an ExoPlayer inside Compose and connects it with VideoPlayerViewModel. The player is built
 * once, and its events go to the view model as actions or errors. The view model's effects come
 * back through two collectors: one drives the player, the other reports the final result through
 * validateResult. Loading starts with a LoadVideoAction at position 0, and the player is released
 * when the composable leaves composition.
 */
package com.mimeza.fromm.feature.videoplayer

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView

/**
 * Plays [url] full screen; every request carries [cloudFrontSignCookie]. The end of playback
 * ([duration] played) or a failure goes to [validateResult].
 */
@Composable
internal fun VideoPlayerScreen(
    url: String,
    duration: Long,
    cloudFrontSignCookie: String,
    viewModel: VideoPlayerViewModel,
    validateResult: (VideoPlayerResultStatus, Long) -> Unit,
) {
    val context = LocalContext.current
    val player = remember {
        // The cookie is a default request property of the data source factory, so every HTTP
        // request for this media carries it. It is read only at first composition, so a later
        // cookie value is never used.
        val dataSource = DefaultHttpDataSource.Factory().setDefaultRequestProperties(mapOf("Cookie" to cloudFrontSignCookie))
        ExoPlayer.Builder(context).setMediaSourceFactory(DefaultMediaSourceFactory(dataSource)).build()
    }
    // context is cast to Activity, so this screen has to be hosted with an Activity as its
    // context; any other context throws ClassCastException.
    LaunchedEffect(player) { collectVideoEffects(viewModel) { PlayerEventHandler(it, player, context as Activity, viewModel) } }
    LaunchedEffect(viewModel) { collectEffects(viewModel) { event -> handleNavigationEvent(event) { validateResult(it.status, it.playtimeMs) } } }
    // Keyed on url: a new url dispatches another load from 0, while recomposition with the same
    // url does not.
    LaunchedEffect(url) { launchVideoPlayerAction(viewModel, LoadVideoAction(url, 0L)) }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // maxOf reports at least duration as the time played. For example, duration 60000
                // with currentPosition 59800 reports 60000.
                if (playbackState == Player.STATE_ENDED) viewModel.dispatch(PlaybackEndedAction(maxOf(duration, player.currentPosition)))
            }

            override fun onPlayerError(error: PlaybackException) {
                viewModel.onPlaybackError(PlaybackError(error, player.currentPosition))
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            // Releasing the player here ties its lifetime to this composable; the remembered
            // instance is never rebuilt afterwards.
            player.release()
        }
    }
    AndroidView(factory = { PlayerView(it).apply { this.player = player } }, modifier = Modifier.fillMaxSize())
}
