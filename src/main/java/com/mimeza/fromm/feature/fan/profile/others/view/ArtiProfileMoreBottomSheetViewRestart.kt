/*
 * Captures the sheet state, the friend, four callbacks and the changed and default values of one
 * ArtiProfileMoreBottomSheetView call, and repeats that call when invoked with a Composer. Besides
 * the arguments the content replay keeps, it also holds the ModalBottomSheetState, so each repeat
 * passes the same state object.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import model.Friend

// Recomposes ArtiProfileMoreBottomSheetView with the arguments it was first called with.
internal class ArtiProfileMoreBottomSheetViewRestart : Function2<Composer, Int, Unit> {
    private val sheetState: ModalBottomSheetState
    private val friend: Friend
    private val onClickChangeToBestFriend: Function0<Unit>
    private val onClickGoodbye: Function0<Unit>
    private val onClickSettingAutoRenewal: Function0<Unit>
    private val onDismiss: Function0<Unit>
    private val changed: Int
    private val default: Int

    constructor(sheetState: ModalBottomSheetState, friend: Friend, onClickChangeToBestFriend: Function0<Unit>, onClickGoodbye: Function0<Unit>, onClickSettingAutoRenewal: Function0<Unit>, onDismiss: Function0<Unit>, `$changed`: Int, `$default`: Int) {
        this.sheetState = sheetState
        this.friend = friend
        this.onClickChangeToBestFriend = onClickChangeToBestFriend
        this.onClickGoodbye = onClickGoodbye
        this.onClickSettingAutoRenewal = onClickSettingAutoRenewal
        this.onDismiss = onDismiss
        this.changed = `$changed`
        this.default = `$default`
    }

    /**
     * $force is ignored. Changed OR 1 sets the lowest bit before updateChangedFlags, so a stored 0
     * becomes 1 and a stored 8 becomes 9. Default is forwarded untouched.
     */
    override fun invoke(`$composer`: Composer, `$force`: Int) {
        ArtiProfileMoreBottomSheetView(sheetState, friend, onClickChangeToBestFriend, onClickGoodbye, onClickSettingAutoRenewal, onDismiss,
            `$composer`, updateChangedFlags(changed or 1), default)
    }
}
