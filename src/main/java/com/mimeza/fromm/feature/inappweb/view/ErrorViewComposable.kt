/*
 * Replays ErrorView with its stored modifier, showClose flag, and refresh and close callbacks, so
 * the same error screen can be drawn again under whichever Composer is passed to invoke.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ErrorViewComposable(
    private val modifier: Modifier,
    private val showClose: Boolean,
    private val onClickRefresh: () -> Unit,
    private val onClickClose: () -> Unit,
    private val changed: Int,
    private val defaultParameter: Int
) : Function2<Composer?, Int, Unit>, Lambda<Unit>(2) {
    override fun invoke(composer: Composer?, force: Int) {
        // Before the call, changed has bit 0 forced on, so 2 becomes 3.
        ErrorView(
            modifier = modifier,
            showClose = showClose,
            onClickRefresh = onClickRefresh,
            onClickClose = onClickClose,
            composer = composer,
            changed = updateChangedFlags(
                flags = changed or 1
            ),
            default = defaultParameter
        )
    }
}
