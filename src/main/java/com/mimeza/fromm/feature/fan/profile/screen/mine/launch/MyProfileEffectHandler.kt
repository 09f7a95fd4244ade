/*
 * Connects the profile view model's effect stream to screen callbacks and Android UI. When invoked
 * with a scope, it starts four main-thread collectors on viewModel.effect. Each collector sits
 * behind a filter that admits one effect type, so navigation, help dialogs, the two image sheets
 * and the gallery picker each get their own handler. It then sets the picker callbacks and sends
 * OnLaunched with the edit flag.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.mimeza.fromm.core.platform.media.MediaPickerController
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class MyProfileEffectHandler(
    val viewModel: MyProfileViewModel,
    val navigation: (MyProfileEffect.Navigation) -> Unit,
    val mediaPicker: MediaPickerController,
    val editMode: Boolean,
    val showDialog: (HelpDialogType) -> Unit,
    val imagePickerTarget: SheetState,
    val pendingImageFile: SheetState
) : (CoroutineScope) -> Unit {
    /**
     * The collectors are launched before OnLaunched is sent. With Main.immediate and a caller on
     * the main thread, each launch starts collecting at once, so effects raised while handling
     * OnLaunched already have a subscriber.
     */
    override fun invoke(scope: CoroutineScope) {
        // Each effect type is collected on the main thread in its own coroutine.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(ProfileLaunchEventFilter(FlowCollector { effect ->
                navigation(effect as MyProfileEffect.Navigation)
            }))
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(ProfileLaunchEventFilterTwo(FlowCollector { effect ->
                val k_2 = effect as MyProfileEffect.ShowDialog
                showDialog(k_2.type)
            }))
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(ProfileLaunchEventFilterThree(FlowCollector { effect ->
                val k_2 = effect as ShowMediaPicker
                if (k_2.isProfile) imagePickerTarget.show()
                else pendingImageFile.show()
            }))
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(ProfileLaunchEventFilterFour(FlowCollector { effect ->
                val k_2 = effect as LaunchOpenGalleryIntent
                // The picker type is set before the launch so that the launch opens the gallery.
                mediaPicker.setPickerType(MediaPickerController.PickerType.GALLERY)
                mediaPicker.launchPickerImage()
            }))
        }
        mediaPicker.successCallback = ChatRoomLambda(8)
        mediaPicker.cancelCallback = ae.s_2(viewModel, 7)
        viewModel.action(OnLaunched(editMode))
    }
}
