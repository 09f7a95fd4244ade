/*
 * Shows a normal toast telling the user that the audio download succeeded, with empty text if no
 * activity is attached.
 */
package com.mimeza.fromm.fan.ui.chat.room

import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.fan.R
import uiutils.showToast

internal class DownloadAudioSuccessAction(
    private val fragment: ChatRoomFragment,
) : Function0<Unit> {

    override fun invoke(): Unit {
        showToast(
            fragment,
            ToastType.Normal,
            fragment.activity?.getString(R.string.download_audio_success) ?: "",
        )
    }
}
