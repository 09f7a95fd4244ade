package com.mimeza.fromm.feature.live.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.live.screen.broadcast.BeautyFilterPreset

internal suspend fun scrollToSelectedFilter(
    currentBeautyFilterPreset: BeautyFilterPreset,
    density: Density,
    scrollState: ScrollState,
    isVisibleAfterScroll: MutableState<Boolean>,
    startPadding: Float,
    endPadding: Float,
) {
    // With no preset selected there is nothing to centre, so the row is only revealed.
    if (currentBeautyFilterPreset == BeautyFilterPreset.NONE) {
        isVisibleAfterScroll.value = true
        return
    }

    // Wait for one frame.
    withFrameNanos { }

    val index = BeautyFilterPreset.entries.indexOf(currentBeautyFilterPreset)
    val iconSize = with(density) { 64.dp.toPx() } // Icon is 64dp
    val spaceBetween = with(density) { 16.dp.toPx() } // SpaceBetween is 16dp

    val startPaddingPx = with(density) { startPadding.dp.toPx() }
    val endPaddingPx = with(density) { endPadding.dp.toPx() }

    fun calcItemPos(index: Int) = startPaddingPx + (iconSize + spaceBetween) * index // Item position on the screen.

    // Calculate the item centre position on the screen.
    val centerPos = calcItemPos(index) + iconSize / 2.0f

    // Adjust the item to the centre, compensating for differences in space between items.
    val lastRowIdx = BeautyFilterPreset.entries.size - 1
    val endPos = calcItemPos(lastRowIdx) + iconSize + endPaddingPx
    // endPos minus maxValue gives the viewport width, so this centres the item. Example at density
    // 1, start padding 16, index 3: centre is 16 + 80*3 + 32 = 288, and with a 360px viewport the
    // target is 288 - 180 = 108.
    val scrollTarget = centerPos - (endPos - scrollState.maxValue) / 2.0f

    // Items near either end cannot be centred, so the target is clamped to the scrollable range.
    val finalTarget = scrollTarget.toInt().coerceIn(0, scrollState.maxValue)

    // Only an already visible row animates. On first placement it jumps instantly, then is
    // revealed, so the jump is never seen.
    if (isVisibleAfterScroll.value) {
        scrollState.animateScrollTo(finalTarget)
    } else {
        scrollState.scrollBy((finalTarget - scrollState.value).toFloat())
        isVisibleAfterScroll.value = true
    }
}
