/*
 * Adds a horizontal swipe gesture that fires a callback once the drag settles at the 48dp end
 * anchor, then springs back. Using composed gives each modified element its own remembered
 * AnchoredDraggableState. One effect watches the settled value to trigger and reset, and another
 * watches the target value to give haptic feedback as soon as the drag heads for the end, before
 * release.
 */
package com.mimeza.fromm.feature.chat.component.message

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback

fun Modifier.swipeToTrigger(isEnabled: Boolean, onTrigger: () -> Unit): Modifier =
    composed {
        // When disabled, the receiver is returned unchanged, so no offset or drag handling is
        // attached.
        if (!isEnabled) return@composed this

        val density = LocalDensity.current
        val anchors = DraggableAnchors(remember(density) { swipeAnchors(density) })
        val state = remember { AnchoredDraggableState(initialValue = DragValue.Start, anchors = anchors) }

        // Animating back to Start after onTrigger returns the state to its initial value, so the
        // next swipe can trigger again.
        LaunchedEffect(state.currentValue) {
            if (state.currentValue == DragValue.End) {
                onTrigger()
                state.animateTo(DragValue.Start)
            }
        }

        val hapticFeedback = LocalHapticFeedback.current
        LaunchedEffect(state.targetValue) {
            if (state.targetValue == DragValue.End) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }
        }

        // The offset lambda reads the drag position during placement, so the element moves with
        // the finger.
        this
            .offset(remember { swipeOffset(state) })
            .anchoredDraggable(
                state = state,
                orientation = Orientation.Horizontal,
            )
    }
