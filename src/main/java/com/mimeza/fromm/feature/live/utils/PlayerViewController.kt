package com.mimeza.fromm.feature.live.utils

/** The player a live playback screen draws into. */
interface PlayerViewController
