/*
 * Builds composable content lambdas for chat message dropdowns, evaluated later inside the
 * caller's ColumnScope or LazyItemScope. DropdownItemsContent stacks one MessageMenuItem per item
 * with dividers, and DropdownItemsCountContent shows an ItemCountButton for the list size.
 */
package com.mimeza.fromm.feature.chat.component.message

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.inappweb.component.ItemCountButton
import app.colors.ThemeColors

fun DropdownItemsContent(
    items: List<DropdownItemUi>,
    onItemClick: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    items.forEachIndexed { index, item ->
        Column {
            MessageMenuItem(
                item,
                remember(item, onItemClick) {
                    {
                        // The item's own action runs first, then the shared onItemClick.
                        item.onClick()
                        onItemClick()
                    }
                },
            )
            // Divider between entries, not after the last one
            if (index < items.lastIndex) {
                // With three items lastIndex is 2, so dividers follow indices 0 and 1; one item
                // draws none.
                HorizontalDivider(thickness = 1.dp, color = ThemeColors.current.onError)
            }
        }
    }
}

/**
 * Only the list size is read, so the element type does not matter and an empty list passes 0.
 */
fun DropdownItemsCountContent(
    items: List<*>,
    onClick: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    ItemCountButton(items.size, null, onClick)
}
