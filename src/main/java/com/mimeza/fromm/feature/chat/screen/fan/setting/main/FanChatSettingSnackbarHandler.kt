/*
 * Maps a SetupState to a localized failure message and shows it through the showSnackBar callback.
 * Each state picks one string resource, read with no format arguments.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import android.content.Context
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage

class FanChatSettingSnackbarHandler(
    private val context: Context?,
    private val showSnackBar: (SnackbarMessage) -> Unit
) {

    fun handle(setupState: SetupState) {
        val message = when (setupState) {
            ArtiResult -> {
                context?.getString(R.string.common_flayer_failed_background_input, *emptyArray<Any>())
            }

            LoadSelectGoodbyeSceneUseCase -> {
                context?.getString(R.string.common_flayer_failed_load_background_data, *emptyArray<Any>())
            }

            SetupFailed -> {
                context?.getString(R.string.common_flayer_failed_by_story, *emptyArray<Any>())
            }

            SetupLoading -> {
                context?.getString(R.string.common_flayer_failed_background_input_no_image_data, *emptyArray<Any>())
            }
        }
        // With a null context every branch yields null, and orEmpty turns that into empty text, so
        // the snackbar is still shown.
        showSnackBar(SnackbarMessage(message = message.orEmpty()))
    }
}
