/*
 * Scrolls a text box so a line meets its top edge, or, by subtracting the box height from the line
 * bottom, its bottom edge, truncating each offset to whole pixels.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.foundation.ScrollState

private suspend fun scrollToLineTop(scrollState: ScrollState, lineTop: Float) {
    scrollState.scrollTo(lineTop.toInt())
}

private suspend fun scrollToLineBottom(scrollState: ScrollState, lineBottom: Float, boxHeight: Float) {
    scrollState.scrollTo((lineBottom - boxHeight).toInt())
}
