/*
 * Renders the sheet body by forwarding the friend and four callbacks captured at construction to
 * ArtiProfileMoreBottomSheetContent. invoke either skips the whole group or calls the content.
 * Calls around the content run only while isTraceInProgress is true.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import model.Friend

// Sheet content of the ModalBottomSheetLayout in ArtiProfileMoreBottomSheetView.
internal class ArtiProfileMoreBottomSheetViewLayoutContent : Function3<ColumnScope, Composer, Int, Unit> {
    private val friend: Friend
    private val onClickChangeToBestFriend: Function0<Unit>
    private val onClickGoodbye: Function0<Unit>
    private val onClickSettingAutoRenewal: Function0<Unit>
    private val onDismiss: Function0<Unit>

    constructor(friend: Friend, onClickChangeToBestFriend: Function0<Unit>, onClickGoodbye: Function0<Unit>, onClickSettingAutoRenewal: Function0<Unit>, onDismiss: Function0<Unit>) {
        this.friend = friend
        this.onClickChangeToBestFriend = onClickChangeToBestFriend
        this.onClickGoodbye = onClickGoodbye
        this.onClickSettingAutoRenewal = onClickSettingAutoRenewal
        this.onDismiss = onDismiss
    }

    override fun invoke(`$this$ModalBottomSheetLayout`: ColumnScope, `$composer`: Composer, `$force`: Int) {
        // Skipping needs both conditions. With $force 16, 16 and 0x51 is 16, so the group is
        // skipped if the composer is skipping. With $force 17 the result is 17, and the content is
        // called again.
        if ((`$force` and 0x51) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                m_2.c0("com.mimeza.fromm.feature.fan.profile.others.view.ArtiProfileMoreBottomSheetView.<anonymous> (ArtiProfileMoreBottomSheetView.kt:51)")
            }
            // The ColumnScope receiver is not used here. Fixed values 8 and 0 are passed rather
            // than values derived from $force.
            ArtiProfileMoreBottomSheetContent(friend, onClickChangeToBestFriend, onClickGoodbye, onClickSettingAutoRenewal, onDismiss, `$composer`, 8,
                0)
            // This is checked again after the content so that traceEventEnd runs only under the
            // same condition as the call before it.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
