/*
 * Retries the audio download for the URL captured when this action was built.
 */
package com.mimeza.fromm.fan.ui.chat.room

internal class PermissionRetryAction(
    private val fragment: ChatRoomFragment,
    private val url: String,
) : Function0<Unit> {

    override fun invoke(): Unit {
        fragment.downloadAudio(url)
    }
}
