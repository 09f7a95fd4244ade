package com.mimeza.fromm.common.compose

import ui.text.UiText

/**
 * What a [CommonUiComposeViewModel] asks its screen to show: [content] as a message (closable
 * when [cancelable]), an error [code], or an event of [type] (2: back).
 */
data class UiEvent(
    val content: UiText? = null,
    val cancelable: Boolean = false,
    val type: Int = 0,
    val code: Long = 0,
)
