/*
 * Draws a 48dp circular translucent backdrop followed by a 24dp icon from the drawable resource
 * given at construction. The Box has no children, so both are emitted as siblings placed by the
 * caller's layout.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

private class ProfileEditIconContent(
    @param:DrawableRes private val iconRes: Int,
) : @Composable (Composer?, Int) -> Unit {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Skip only when the inputs are unchanged and the composer allows skipping
        if (changed and 0b1011 != 0b0010 || composer?.skipping == false) {
            // For example, changed = 3 gives 3 and 11 = 3, which differs from 2, so both elements
            // are drawn whatever the composer reports.
            Box(
                modifier =
                    Modifier
                        .size(
                            width = 48.dp,
                            height = 48.dp,
                        ).clip(shape = CircleShape)
                        .background(color = Color.Unspecified.copy(alpha = 0.2f)),
            )
            // The icon is always described as "Close" for accessibility, whichever iconRes is
            // passed in.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "Close",
                modifier =
                    Modifier.size(
                        width = 24.dp,
                        height = 24.dp,
                    ),
                tint = Color.Unspecified,
            )
        } else {
            // With changed = 2 and a null composer the condition is false and this safe call does
            // nothing, so nothing is emitted.
            composer?.skipToGroupEnd()
        }
    }
}
