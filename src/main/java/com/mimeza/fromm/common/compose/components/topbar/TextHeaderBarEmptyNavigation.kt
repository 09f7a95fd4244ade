/*
 * Default no-op click handler for the navigation text of TextHeaderBar.
 */
package com.mimeza.fromm.common.compose.components.topbar

internal object TextHeaderBarEmptyNavigation : () -> Unit {
    override fun invoke() = Unit
}
