/*
 * Media-select handler that follows the same sequence as the cancel and post handlers: controller
 * a() when present, focus b(), then onClickSelectMedia.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.T_2
import androidx.compose.ui.focus.l_2
import androidx.compose.ui.platform.A0_2
import androidx.compose.ui.platform.a0_2
import kotlin.jvm.internal.Lambda

internal class PostViewSelectMediaClick(
    private val keyboardController: A0_2?,
    private val onClickSelectMedia: () -> Unit,
    private val focusRequester: T_2<l_2>,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // A null controller skips only this step; the focus and callback steps still run.
        if (keyboardController != null) {
            (keyboardController as a0_2).a()
        }
        focusRequester.value.b()
        onClickSelectMedia()
    }
}
