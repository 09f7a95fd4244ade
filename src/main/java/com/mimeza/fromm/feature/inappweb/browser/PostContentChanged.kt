/*
 * An event carrying the edited post text and its selection start and end offsets.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class PostContentChanged(
    val content: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
) : BrowserEvent()
