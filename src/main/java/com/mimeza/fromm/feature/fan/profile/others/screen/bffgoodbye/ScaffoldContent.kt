/*
 * Draws the goodbye screen from the view model's state: a scaffold with a top-bar back button and
 * a bottom-sheet body, plus a confirm dialog and a progress indicator chosen from the current
 * state. Every user action becomes an intent sent to the view model (Back, Goodbye,
 * DismissDialog), and nothing here changes the state locally.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.bffgoodbye

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.mimeza.fromm.common.compose.components.dialog.Dialog
import com.mimeza.fromm.common.compose.components.progress.Progress
import com.mimeza.fromm.common.compose.components.topbar.TopBar
import com.mimeza.fromm.common.compose.components.topbar.TopBarSlot
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.feature.fan.profile.others.view.AddArtiBottomSheet

internal class ScaffoldContent(
    private val viewModel: BestFriendGoodbyeViewModel,
    private val stateHolder: State<BestFriendGoodbyeState>,
) {
    /**
     * Reading stateHolder.value inside this composable subscribes it to the state, so each new
     * state recomposes the body, the dialog and the progress indicator.
     */
    @Composable
    operator fun invoke() {
        Scaffold(
            modifier = h_2.l(h_2.u(Modifier)),
            topBar = {
                TopBar(
                    startSlot = TopBarSlot(
                        content = BestFriendGoodbyeSingletons.topBarStartContent,
                        onClick = BackAction(
                            viewModel = viewModel,
                        ),
                    ),
                )
            },
        ) { paddingValues ->
            val colors = LocalFrommColors.current
            // Padding comes before background, so the background fills only the area inside the
            // scaffold's content padding.
            AddArtiBottomSheet(
                modifier = Modifier
                    .padding(paddingValues)
                    .background(colors.background, RectangleShape)
                    .then(U_2.c),
                model = stateHolder.value.model,
                onClick = { viewModel.send(BestFriendGoodbyeIntent.Goodbye) },
            )
        }
        val dialog = stateHolder.value.dialog
        // The when covers both dialog values: Confirm shows a dialog whose dismissal sends
        // DismissDialog, and None draws nothing.
        when (dialog) {
            BestFriendGoodbyeDialog.Confirm -> {
                Dialog(
                    onDismissRequest = { viewModel.send(BestFriendGoodbyeIntent.DismissDialog) },
                )
            }

            BestFriendGoodbyeDialog.None -> {}
        }
        // The progress indicator appears only while isLoading is true, and is shown independently
        // of the current dialog value.
        if (stateHolder.value.isLoading) {
            Progress()
        }
    }
}
