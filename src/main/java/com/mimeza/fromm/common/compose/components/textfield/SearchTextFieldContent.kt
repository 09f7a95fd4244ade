package com.mimeza.fromm.common.compose.components.textfield

// Clears the search text by reporting an empty value
internal class ClearSearchText(
    private val onTextChange: (String) -> Unit,
) : () -> Unit {
    /**
     * An empty value also brings the hint back, since the hint shows only on empty text.
     */
    override fun invoke() = onTextChange("")
}
