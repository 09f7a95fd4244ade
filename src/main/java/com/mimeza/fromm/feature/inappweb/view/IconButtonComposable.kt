/*
 * Replays IconButton with a stored label, an AppTypography icon, three colors kept as Long values
 * and the click handler. Each invoke passes these unchanged, together with the supplied Composer.
 */
package com.mimeza.fromm.feature.inappweb.view

import I.AppTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class IconButtonComposable(
    private val text: String,
    private val modifier: Modifier,
    private val icon: AppTypography,
    private val iconColor: Long,
    private val textColor: Long,
    private val backgroundColor: Long,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaultParameter: Int
) : Function2<Composer?, Int, Unit>, Lambda<Unit>(2) {
    override fun invoke(composer: Composer?, force: Int) {
        // changed is ORed with 1 ahead of updateChangedFlags, so 14 becomes 15, and the three
        // colors pass through as raw Long values.
        IconButton(
            text = text,
            modifier = modifier,
            icon = icon,
            iconColor = iconColor,
            textColor = textColor,
            backgroundColor = backgroundColor,
            onClick = onClick,
            composer = composer,
            changed = updateChangedFlags(
                flags = changed or 1
            ),
            default = defaultParameter
        )
    }
}
