package com.mimeza.fromm.core.model.apptheme

/** Light, dark or the system's mode; the stored app theme is the lower-case name. */
enum class ScreenMode { LIGHT, DARK, SYSTEM }
