/*
 * Three-argument callback that forwards the text and both integers unchanged to onContentChanged.
 */
package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

internal class PostViewTextChange(
    private val onContentChanged: (String, Int, Int) -> Unit,
) : Lambda<Unit>(3), (String, Int, Int) -> Unit {

    override fun invoke(text: String, start: Int, end: Int) {
        onContentChanged(text, start, end)
    }
}
