/*
 * Holds the arguments of one notice composable call so that call can be run again later with the
 * same values, as a function of a Composer and an Int.
 */
package com.mimeza.fromm.fan.ui.chat.room.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restarts the notice composable with the arguments it was first called with.
internal class ChatRoomNoticeViewLambda(
    private val modifier: Modifier,
    private val description: String,
    private val confirmText: String,
    private val cancelText: String,
    private val onClickConfirm: () -> Unit,
    private val onClickCancel: () -> Unit,
    private val onClickClose: () -> Unit,
    private val changed: Int,
    private val defaultMask: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Runs the composable again with the stored values and the given composer; changed has its
        // lowest bit set first, so 6 becomes 7 and 7 stays 7.
        ChatRoomNoticeComposable(
            modifier,
            description,
            confirmText,
            cancelText,
            onClickConfirm,
            onClickCancel,
            onClickClose,
            composer,
            m_2.d0(changed or 1),
            defaultMask
        );
    }
}
