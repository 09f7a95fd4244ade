/*
 * Trash handler that calls b() on the focus value before the optional keyboard a() step, then
 * onClickTrash. Unlike in the post handler, the focus step comes first here.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.T_2
import androidx.compose.ui.focus.l_2
import androidx.compose.ui.platform.A0_2
import androidx.compose.ui.platform.a0_2
import kotlin.jvm.internal.Lambda

internal class PostViewTrashClick(
    private val keyboardController: A0_2?,
    private val onClickTrash: () -> Unit,
    private val focusRequester: T_2<l_2>,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        focusRequester.value.b()
        if (keyboardController != null) {
            (keyboardController as a0_2).a()
        }
        onClickTrash()
    }
}
