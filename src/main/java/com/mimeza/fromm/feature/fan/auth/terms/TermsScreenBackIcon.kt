/*
 * Supplies a composable lambda that draws the shared back-arrow drawable as a fixed 24 by 24 dp
 * icon with the theme's icon tint.
 */
package com.mimeza.fromm.feature.fan.auth.terms

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * The tint is read from LocalFrommColors at each composition, so it follows the theme that wraps
 * the call site.
 */
internal val TermsScreenBackIcon: @Composable () -> Unit = {
    Icon(
        painter =
            painterResource(
                com.mimeza.fromm.common.compose.R.drawable.ic_gnb_back,
            ),
        contentDescription = "back",
        modifier = Modifier.size(24.dp, 24.dp),
        tint = LocalFrommColors.current.iconTint,
    )
}
