/*
 * Composable adapter that passes its view model, navigation callback and dialog callback straight
 * to SelectGoodbyeScreen under the same names, adding no logic.
 */
package com.mimeza.fromm.feature.frienddetail.goodbye

import androidx.compose.runtime.Composable
import com.mimeza.fromm.common.compose.components.dialog.DialogAction

@Composable
private fun SelectGoodbyeScreenComposable(
    viewModel: SelectGoodbyeViewModel,
    navigation: (SelectGoodbyeEffect.Navigation) -> Unit,
    showDialog: (DialogAction) -> Unit,
) = SelectGoodbyeScreen(
    viewModel = viewModel,
    navigation = navigation,
    showDialog = showDialog,
)
