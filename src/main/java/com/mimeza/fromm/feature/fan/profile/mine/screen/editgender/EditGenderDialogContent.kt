/*
 * Holds a dialog's arguments and recomposition flags so that the composer can re-run
 * EditGenderDialog with the same dialog and onAction.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editgender

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * EditGenderDialog 재구성(recompose) 람다 — `EditGenderDialog(dialog, onAction)` 재호출.
 */
internal class EditGenderDialogContent(
  private val dialog: EditGenderDialogState,
  private val onAction: (EditGenderAction) -> Unit,
  private val changed: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, ignored: Int) {
    // Sets the lowest bit of the stored flags before passing them through updateChangedFlags.
    EditGenderDialog(dialog, onAction, composer, updateChangedFlags(changed or 1))
  }
}
