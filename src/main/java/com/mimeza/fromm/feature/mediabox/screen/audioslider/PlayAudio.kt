/*
 * AudioSliderEvent pairing an audio Uri with its running time.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import android.net.Uri

data class PlayAudio(
    val uri: Uri,
    val runningTime: Long,
) : AudioSliderEvent
