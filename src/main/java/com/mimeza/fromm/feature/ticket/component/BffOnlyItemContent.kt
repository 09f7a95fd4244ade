/*
 * Renders one grid cell by reading the item at the given index as an Arti and passing its name,
 * representative profile URL and the default path to CoroutineHelper.
 */
package com.mimeza.fromm.feature.ticket.component

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.friends.Arti
import app.support.AppUtils
import ui.CoroutineHelper

class BffOnlyItemContent(private val items: List<Any?>) {
    @Composable
    fun Content(lazyGridItemScope: LazyGridItemScope, index: Int) {
        // The index must be within the list; the cast below throws if the element is null or not
        // an Arti.
        val item = items[index]
        val artiItem = item as Arti
        CoroutineHelper(
            name = artiItem.name,
            thumbnailUrl = artiItem.representativeProfileUrl,
            path = AppUtils.pathDefault
        )
    }
}
