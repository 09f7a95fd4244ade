package com.mimeza.fromm.feature.live.screen.setup


/**
 * Sets the title being edited with its selection bounds (start, end, then text).
 */
data class UpdateEditedLiveTitle(
    val title: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int
) : SetupReducer(
    { it.copy(editedTitle = Triple(selectionStartAt, selectionEndAt, title)) }
)
