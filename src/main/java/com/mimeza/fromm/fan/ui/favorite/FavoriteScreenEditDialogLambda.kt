/*
 * Shows the save button: cancel goes to the view model's back handler and confirm goes to save.
 * The button is enabled only while isEdited holds true.
 */
package com.mimeza.fromm.fan.ui.favorite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.mimeza.fromm.common.compose.DefaultButton
import com.mimeza.fromm.fan.R
import androidx.compose.ui.res.stringResource

private class FavoriteScreenEditDialogLambda(
  private val isEdited: State<Boolean>,
  private val viewModel: FavoriteViewModel,
) {
  @Composable
  operator fun invoke() =
    DefaultButton(
      text = stringResource(R.string.btn_save),
      onCancel = FavoriteScreenBackLambda(viewModel),
      onConfirm = FavoriteScreenSaveLambda(viewModel),
      enabled = isEdited.value,
    )
}
