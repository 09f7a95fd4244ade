/*
 * Draws the full-width top bar for the Arti Theme screen on the status bar colour: a row with a
 * tappable back icon and a fixed title, followed by a divider.
 */
package com.mimeza.fromm.fan.ui.artitheme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mimeza.fromm.common.compose.extensions.modifier.noRippleClickable
import com.mimeza.fromm.common.compose.theme.AppTheme

@Composable
internal fun DefaultTopBar(
    onBackClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.statusBar)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp, 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .noRippleClickable {
                        onBackClick()
                    },
                contentAlignment = Alignment.Center
            ) {
                backIcon()
            }
            Text(
                "Arti Theme",
                modifier = Modifier,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = AppTheme.colors.titleText,
            )

        }
        // The 2dp divider sits below the row inside the Column, separating the bar from the screen
        // content.
        HorizontalDivider(thickness = 2.dp, color = AppTheme.colors.dividerColor)
    }
}
