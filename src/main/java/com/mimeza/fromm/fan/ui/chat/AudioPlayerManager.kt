package com.mimeza.fromm.fan.ui.chat

import android.media.MediaPlayer

/** The older chat room's audio player and the url it plays. */
class AudioPlayerManager {
    var mediaPlayer: MediaPlayer? = null
    var url: String? = null

    fun isPlaying(url: String): Boolean = this.url == url && mediaPlayer?.isPlaying == true
}
