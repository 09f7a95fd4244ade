package com.mimeza.fromm.domain.live.models

/** Someone watching a live room. */
class Guest {
    /** A fan or an artist (the backend's level name). */
    enum class Level { FAN, ARTI }
}
