package com.mimeza.fromm.core.platform.lifecycle

/** The process coming to the foreground or going to the background; handlers map by this order. */
enum class ProcessLifecycleEvent {
    ON_FOREGROUND,
    ON_BACKGROUND,
}
