package com.mimeza.fromm.feature.fan.profile.mine.screen.editgender

/**
 * EditGenderDialog 의 dismiss — `onAction` 으로 [EditGenderBackAction] 전달.
 */
internal class EditGenderDialogOnDismiss(
  private val onAction: (EditGenderAction) -> Unit,
) : () -> Unit {
  /**
   * Dismissing the dialog is handled exactly like a back action.
   */
  override fun invoke() {
    onAction(EditGenderBackAction)
  }
}
