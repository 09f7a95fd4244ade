package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mimeza.fromm.common.compose.theme.FrommTheme

// Label shown inside the sheet's button.
internal val addArtiBottomSheetButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2132017191),
        style = FrommTheme.typography.button,
        color = FrommTheme.colors.primary()
    )
}
