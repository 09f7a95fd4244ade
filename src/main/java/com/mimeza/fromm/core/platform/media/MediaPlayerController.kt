/*
 * Owns at most one MediaPlayer at a time. prepare releases any previous player and asynchronously
 * prepares a new one for the given URI, and release stops the player, frees it and forgets it.
 */
package com.mimeza.fromm.core.platform.media

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

class MediaPlayerController(private val context: Context) {
    private var mediaPlayer: MediaPlayer? = null

    fun prepare(
        resource: Uri,
        startPositionMs: Long,
        startDurationCallback: (Long) -> Unit,
        completionDurationCallback: (Long) -> Unit,
        errorCallback: (Exception) -> Unit,
    ) {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            try {
                setDataSource(context, resource)
                prepareAsync()
                setOnPreparedListener(PlaybackStartListener(startDurationCallback, this, startPositionMs))
                // Returning false marks the error as unhandled, which makes MediaPlayer also
                // invoke the completion listener.
                setOnErrorListener { _, _, _ -> errorCallback(Exception()); false }
                setOnCompletionListener(CompletionDurationListener(completionDurationCallback))
            } catch (e: Exception) {
                e.printStackTrace()
                errorCallback(e)
            }
        }
    }

    fun release() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
