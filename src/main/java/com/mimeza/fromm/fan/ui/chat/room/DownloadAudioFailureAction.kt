/*
 * Shows an error toast when an audio download fails. The throwable it receives is not used in the
 * message.
 */
package com.mimeza.fromm.fan.ui.chat.room

import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.fan.R
import uiutils.showToast

internal class DownloadAudioFailureAction(
    private val fragment: ChatRoomFragment,
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable): Unit {
        // An empty message is used when the fragment has no activity.
        showToast(
            fragment,
            ToastType.Error,
            fragment.activity?.getString(R.string.download_audio_failure) ?: "",
        )
    }
}
