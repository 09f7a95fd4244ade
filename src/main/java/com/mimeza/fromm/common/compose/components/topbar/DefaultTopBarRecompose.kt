/*
 * Lays out a full-width top bar whose optional left and right slots are pushed to opposite ends by
 * a weighted spacer.
 */
package com.mimeza.fromm.common.compose.components.topbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
public fun DefaultTopBar(
    modifier: Modifier = Modifier,
    left: TopBarSlot? = null,
    right: TopBarSlot? = null,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        left?.Content()
        // Takes all remaining width, so the right slot stays at the end even when left is null.
        Spacer(modifier = Modifier.weight(1f))
        right?.Content()
    }
}
