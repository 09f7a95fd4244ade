/*
 * Draws the user's own profile screen from the view model's state. The mode chooses between the
 * profile view and the editor. Two bottom sheets, each with its own sheet state, offer image
 * actions. The same sheet states are shared with the back handler and with the effect handler,
 * which opens them on ShowMediaPicker. A loading indicator is added whenever the state sets its
 * spinner flag.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.core.platform.media.MediaPickerController
import com.mimeza.fromm.feature.fan.profile.component.MyProfileContent
import com.mimeza.fromm.feature.fan.profile.component.MyProfileEditContent
import com.mimeza.fromm.feature.fan.profile.component.ProfileImageBottomSheet
import lifecycle.ComposableLifecycle
import loading.LoadingIndicator

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyProfileScreen(
    viewModel: MyProfileViewModel,
    mediaPicker: MediaPickerController,
    editMode: Boolean,
    navigation: (MyProfileEffect.Navigation) -> Unit,
    showDialog: (HelpDialogType) -> Unit
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // With skipPartiallyExpanded = true the sheet opens only fully expanded and has no half-height
    // stop.
    val imagePickerTarget = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val pendingImageFile = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This is rebuilt only when the view model or a sheet state changes, so BackHandler keeps one
    // callback across recompositions.
    val onBack = remember(viewModel, imagePickerTarget, pendingImageFile) {
        androidx.room.d_2(viewModel, imagePickerTarget, pendingImageFile, 4)
    }
    BackHandler(onBack = onBack)
    // It is keyed on every constructor argument, so a change to any input builds a new handler
    // rather than keeping one that holds stale callbacks or sheet states.
    val myProfileEffectHandler0 = remember(
        editMode,
        navigation,
        viewModel,
        showDialog,
        imagePickerTarget,
        pendingImageFile,
        mediaPicker
    ) {
        MyProfileEffectHandler(
            viewModel,
            navigation,
            mediaPicker,
            editMode,
            showDialog,
            imagePickerTarget,
            pendingImageFile
        )
    }
    ComposableLifecycle(onCreate = myProfileEffectHandler0)
    Box(modifier = Modifier.navigationBarsPadding()) {
        when (val mode = state.mode) {
            is Profile -> MyProfileContent(
                profile = mode.profile,
                onAction = viewModel::action
            )
            is Edit -> MyProfileEditContent(
                state = mode,
                onAction = viewModel::action
            )
        }
    }
    val edit0 = (state.mode as? Edit)?.resolvedProfileUrl
    // This is true when the screen is not editing or the edit URL is null or blank. For example,
    // Edit with resolvedProfileUrl "  " gives true, and Profile mode also gives true.
    val z1 = edit0 == null || edit0.isBlank()
    val rememberedValue4 = remember(viewModel) { LaunchClickHandler(viewModel, 0) }
    val rememberedValue5 = remember(viewModel) { LaunchClickHandler(viewModel, 1) }
    ProfileImageBottomSheet(
        imagePickerTarget,
        z1,
        rememberedValue4,
        rememberedValue5
    )
    val edit = (state.mode as? Edit)?.resolvedBackgroundUrl
    // The same rule applies to the background sheet, using resolvedBackgroundUrl instead.
    val z2 = edit == null || edit.isBlank()
    val rememberedValue6 = remember(viewModel) { LaunchClickHandler(viewModel, 2) }
    val rememberedValue7 = remember(viewModel) { LaunchClickHandler(viewModel, 3) }
    ProfileImageBottomSheet(
        pendingImageFile,
        z2,
        rememberedValue6,
        rememberedValue7
    )
    if (state.showLoadingSpinner) {
        LoadingIndicator()
    }
}
