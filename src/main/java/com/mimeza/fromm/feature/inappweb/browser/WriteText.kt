/*
 * Browser action that reduces state through an EditTextReducer built from the text and its
 * selection start and end.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.feature.fan.home.screen.phone.EditTextReducer

data class WriteText(
    val text: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
) : BrowserAction(EditTextReducer(selectionStartAt, text, selectionEndAt, 6))
