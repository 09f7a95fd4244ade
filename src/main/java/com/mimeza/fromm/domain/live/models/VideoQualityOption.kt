package com.mimeza.fromm.domain.live.models

/** The broadcaster's video quality: the picture size sent and its bit rate (bits per second). */
enum class VideoQualityOption(val width: Int, val height: Int, val bitRate: Int) {
    LOW(540, 960, 1_200_000),
    DEFAULT(720, 1280, 2_000_000),
    HIGH(1080, 1920, 3_000_000),
}
