/*
 * Calls a() on the focus requester's current value, then b() on the keyboard controller if one is
 * present.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.T_2
import androidx.compose.ui.focus.l_2
import androidx.compose.ui.platform.A0_2
import androidx.compose.ui.platform.a0_2
import kotlin.jvm.internal.Lambda

internal class PostViewFocusClick(
    private val keyboardController: A0_2?,
    private val focusRequester: T_2<l_2>,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // The focus step comes first here, unlike in the cancel, post and media-select handlers.
        focusRequester.value.a()
        if (keyboardController != null) {
            (keyboardController as a0_2).b()
        }
    }
}
