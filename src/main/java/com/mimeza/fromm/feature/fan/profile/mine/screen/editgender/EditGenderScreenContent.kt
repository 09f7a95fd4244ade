/*
 * Captures EditGenderScreen's arguments, changed flags and default flags so that the composer can
 * re-run the screen with the same inputs on recomposition.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editgender

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * EditGenderScreen 재구성(recompose) 람다 — `EditGenderScreen(viewModel, gender, navigation)` 재호출.
 */
internal class EditGenderScreenContent(
  private val viewModel: EditGenderViewModel,
  private val gender: Int,
  private val navigation: (EditGenderEffect.Navigation) -> Unit,
  private val changed: Int,
  private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, ignored: Int) {
    // defaultFlags pass through as stored, while changed gets its lowest bit set before
    // updateChangedFlags.
    EditGenderScreen(viewModel, gender, navigation, composer, updateChangedFlags(changed or 1), defaultFlags)
  }
}
