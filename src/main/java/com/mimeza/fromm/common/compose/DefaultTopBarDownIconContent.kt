/*
 * Draws the fixed down-arrow drawable at 24 by 24 dp in the given tint, as the left button content
 * of DefaultTopBarWithLeftIconAndRightText.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.fan.R

internal class DefaultTopBarDownIconContent(
    private val iconColor: Color,
) {

    @Composable
    operator fun invoke() {
        // With a null contentDescription, accessibility services treat the icon as decorative.
        Icon(
            painter = painterResource(R.drawable.icons_down),
            contentDescription = null,
            modifier = Modifier.size(24.dp, 24.dp),
            tint = iconColor,
        )
    }
}
