package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.feature.fan.home.screen.phone.EditTextReducer
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

/**
 * Passes the new title and its selection bounds to EditTextReducer as start, end, then text.
 */
data class UpdateEditedLiveTitle(
    val title: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int
) : IndexedStateReducer(
    EditTextReducer(
        selectionStartAt, selectionEndAt, title
    ),
    10
)
