/*
 * Default no-op click handler for the action text of TextHeaderBar.
 */
package com.mimeza.fromm.common.compose.components.topbar

internal object TextHeaderBarEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
