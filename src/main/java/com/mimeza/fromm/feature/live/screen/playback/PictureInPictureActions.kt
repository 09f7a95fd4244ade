package com.mimeza.fromm.feature.live.screen.playback

/** The live activity went into picture-in-picture. */
data object EnterPictureInPicture : PlaybackAction

/** The live activity left picture-in-picture. */
data object ExitPictureInPicture : PlaybackAction
