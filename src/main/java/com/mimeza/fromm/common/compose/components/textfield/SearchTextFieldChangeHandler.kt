/*
 * No-op default for onTextChange that discards edits, so the text stays unchanged.
 */
package com.mimeza.fromm.common.compose.components.textfield

internal object SearchTextFieldEmptyChange : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
