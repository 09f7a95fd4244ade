/*
 * One check-list row: label, checked state and an untyped extra value.
 */
package com.mimeza.fromm.common.compose.components.list

data class SimpleListItem(
    val text: String,
    val isChecked: Boolean,
    val item: Any?
)
