package com.mimeza.fromm.feature.chat.component.message

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** 스와이프 앵커: 시작은 0, 끝은 48dp */
internal fun swipeAnchors(density: Density): DraggableAnchorsConfig<DragValue>.() -> Unit = {
    DragValue.Start at 0f
    DragValue.End at with(density) { 48.dp.toPx() }
}

/** 드래그 위치를 가로 오프셋으로 변환 */
internal fun swipeOffset(state: AnchoredDraggableState<DragValue>): Density.() -> IntOffset = {
    IntOffset(
        x = state.requireOffset().roundToInt(),
        y = 0,
    )
}
