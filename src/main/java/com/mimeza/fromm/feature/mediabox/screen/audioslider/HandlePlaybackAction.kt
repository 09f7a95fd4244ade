/*
 * Carries out one playback or download event against the player and the downloader, and reports
 * outcomes back to the view model. A failed download dispatches the FavoriteState intent and a
 * finished one dispatches UnfavoriteState. The player callbacks and the download's trailing lambda
 * each send EmoticonState through onEvent. EmoticonState is also the event this function handles
 * by releasing the player.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import app.support.AppUtils

private fun HandlePlaybackAction(event: AudioSliderEvent, downloadHelper: DownloadHelper, audioPlayer: MediaPlayerController, viewModel: AudioSliderViewModel) {

    when (event) {
        EmoticonState -> {

            audioPlayer.release()
        }

        is DownloadAction -> {

            downloadHelper.downloadMedia(
                url = event.url,
                headers = listOf("Cookie" to AppUtils.pathDefault),
                onFailed = {
                    viewModel.dispatchIntent(FavoriteState)
                },
                onPostExecute = {
                    viewModel.dispatchIntent(UnfavoriteState)
                }
            ) {
                viewModel.onEvent(EmoticonState)
            }
        }


        MediaItemHolder -> {

            // If mediaPlayer is null, the pause is skipped.
            audioPlayer.mediaPlayer?.pause()
        }

        is PlayAudioAction -> {

            // Playback always starts from position zero of the given uri.
            audioPlayer.prepare(
                uri = event.uri,
                startPosition = 0L,
                onPlayerError = {
                    viewModel.onEvent(EmoticonState)
                },
                onPlayerEnded = {
                    viewModel.onEvent(EmoticonState)
                },
                onAudioReady = {
                    viewModel.onEvent(EmoticonState)
                }
            )
        }


        SendContext -> {

            // Resumes the current player without preparing it again; a null player is skipped.
            audioPlayer.mediaPlayer?.start()
        }
    }
}
