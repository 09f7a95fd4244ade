/*
 * Packs text and selection bounds into SelectOption; for example, ("abc", 1, 3) becomes
 * SelectOption(value = "abc", start = 1, end = 3).
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editnick

internal class EditNickSelectionChangedAction(private val viewModel: EditNickViewModel) :
    (String, Int, Int) -> Unit {
    override fun invoke(text: String, start: Int, end: Int) {
        viewModel.onAction(SelectOption(value = text, start = start, end = end))
    }
}
