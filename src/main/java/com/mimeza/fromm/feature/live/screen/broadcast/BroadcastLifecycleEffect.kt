/*
 * Wires the broadcast screen's effect handling to the view model. The returned scope block
 * registers five effect collectors: one for navigation, one for chat, one for the bottom sheets,
 * one for submit and one for dismiss. It then passes the launch arguments to the view model as its
 * launch action. The UI objects taken as parameters are only captured here and handed to the
 * handler factories that need them.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import android.content.Context
import androidx.compose.foundation.lazy.p_2
import androidx.compose.material3.T_2
import androidx.compose.runtime.Z_2
import androidx.compose.ui.focus.g_2
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.feature.live.utils.CameraController
import kotlinx.coroutines.CoroutineScope
import kotlin.Pair

// Collects the view model's effects and runs the launch action inside the screen's lifecycle scope.
internal fun BroadcastLifecycleEffect(
    viewModel: BroadcastViewModel,
    onNavigate: (BroadcastEffect.Navigation) -> Unit,
    launchArguments: Pair<*, *>,
    listState: p_2,
    context: Context,
    cameraController: CameraController,
    uiState: Z_2<BroadcastViewModelState>,
    focus: g_2,
    chatSheetState: BottomSheetController,
    qualitySheetState: BottomSheetController,
    modalSheetState: T_2,
    onSubmit: Function1<*, Unit>,
    onDismiss: Function1<*, Unit>,
): CoroutineScope.() -> Unit {
    return {
        effect(viewModel, onNavigate)
        effect(viewModel, chatEffectHandler(viewModel, listState, context, cameraController, uiState))
        effect(viewModel, sheetEffectHandler(focus, chatSheetState, qualitySheetState, modalSheetState))
        effect(viewModel, submitEffectHandler(onSubmit, viewModel, uiState))
        effect(viewModel, dismissEffectHandler(context, onDismiss))
        // The launch action is sent only after every effect handler above has been set up.
        onLaunch(viewModel, LaunchArgumentsAction(launchArguments))
    }
}
