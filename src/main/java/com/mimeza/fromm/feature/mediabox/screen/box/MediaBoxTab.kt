package com.mimeza.fromm.feature.mediabox.screen.box

/** The media box's tabs; routes name them in lower case ("mediaBox?tabName=image"). */
enum class MediaBoxTab { IMAGE, AUDIO }
