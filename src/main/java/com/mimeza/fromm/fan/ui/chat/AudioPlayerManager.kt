package com.mimeza.fromm.fan.ui.chat

import android.media.MediaPlayer

/** The older chat room's audio player and the url it plays. */
class AudioPlayerManager {
    var mediaPlayer: MediaPlayer? = null
    var url: String? = null

    fun isPlaying(url: String): Boolean = this.url == url && mediaPlayer?.isPlaying == true

    /**
     * Plays [url] from its start once it is prepared, stopping whatever played before;
     * [onDone] runs when it ends or fails, the player then released.
     */
    fun play(url: String, onDone: () -> Unit) {
        stop()
        this.url = url
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener { it.start() }
            setOnCompletionListener { this@AudioPlayerManager.stop(); onDone() }
            setOnErrorListener { _, _, _ -> this@AudioPlayerManager.stop(); onDone(); true }
            runCatching {
                setDataSource(url)
                prepareAsync()
            }.onFailure { this@AudioPlayerManager.stop(); onDone() }
        }
    }

    /** Stops and releases the player; nothing plays afterwards. */
    fun stop() {
        mediaPlayer?.run { runCatching { stop() }; release() }
        mediaPlayer = null
        url = null
    }
}
