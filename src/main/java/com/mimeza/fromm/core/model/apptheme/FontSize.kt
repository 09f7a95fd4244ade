package com.mimeza.fromm.core.model.apptheme

/** The chat font size a fan picks in the display options. */
enum class FontSize { SMALL, NORMAL, LARGE }
