/*
 * Zero-argument callback that forwards each invocation to the wrapped onClickTrash.
 */
package com.mimeza.fromm.feature.inappweb.view

import kotlin.jvm.internal.Lambda

internal class PostMediaTrashClick(
    private val onClickTrash: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        onClickTrash()
    }
}
