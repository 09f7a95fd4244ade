package com.mimeza.fromm.common.compose.components.figures

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Stores every CircularImageWithText argument so the same call can be made again with a new
 * Composer.
 */
internal class CircularImageWithTextContent(
    private val name: String,
    private val modifier: Modifier,
    private val imageUrl: String,
    private val cookie: String,
    private val onClickItem: () -> Unit,
    private val customImageContent: @Composable (() -> Unit)?,
    private val `$changed`: Int,
    private val `$default`: Int
) : Function2<Composer, Int, Unit> {

    /**
     * p2 is unused, and the passed flags always have bit 0x1 set.
     */
    override fun invoke(p1: Composer, p2: Int) =
        CircularImageWithText(
            name, modifier, imageUrl, cookie, onClickItem, customImageContent,
            p1, updateChangedFlags(`$changed` or 0x1), `$default`,
        )
}
