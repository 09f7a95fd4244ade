/*
 * Composable slot that draws the upload drawable as the export icon, tinted with the theme's
 * content colour.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.R
import com.mimeza.fromm.common.compose.theme.FrommTheme

/**
 * The 24dp padding applies on all four sides and enlarges the icon's layout area, and "export" is
 * its accessibility description.
 */
internal val artiProfileMoreExportIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_bs_upload),
        "export",
        Modifier.padding(24.dp),
        FrommTheme.colors.content()
    )
}
