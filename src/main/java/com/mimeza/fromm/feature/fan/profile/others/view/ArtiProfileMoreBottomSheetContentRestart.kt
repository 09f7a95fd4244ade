/*
 * Stores every argument of one ArtiProfileMoreBottomSheetContent call so that call can be repeated
 * later by invoking this object with a Composer. The fields are set once in the constructor and
 * only read in invoke, so each repeat passes the same friend and the same four callbacks.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import model.Friend

// Recomposes ArtiProfileMoreBottomSheetContent with the arguments it was first called with.
internal class ArtiProfileMoreBottomSheetContentRestart : Function2<Composer, Int, Unit> {
    private val friend: Friend
    private val onClickChangeToBestFriend: Function0<Unit>
    private val onClickGoodbye: Function0<Unit>
    private val onClickSettingAutoRenewal: Function0<Unit>
    private val onDismiss: Function0<Unit>
    private val changed: Int
    private val default: Int

    constructor(friend: Friend, onClickChangeToBestFriend: Function0<Unit>, onClickGoodbye: Function0<Unit>, onClickSettingAutoRenewal: Function0<Unit>, onDismiss: Function0<Unit>, `$changed`: Int, `$default`: Int) {
        this.friend = friend
        this.onClickChangeToBestFriend = onClickChangeToBestFriend
        this.onClickGoodbye = onClickGoodbye
        this.onClickSettingAutoRenewal = onClickSettingAutoRenewal
        this.onDismiss = onDismiss
        this.changed = `$changed`
        this.default = `$default`
    }

    /**
     * The incoming $force is ignored. The stored changed value is OR'ed with 1 before
     * updateChangedFlags, so a stored 8 becomes 9. The default value is passed through unchanged.
     */
    override fun invoke(`$composer`: Composer, `$force`: Int) {
        ArtiProfileMoreBottomSheetContent(friend, onClickChangeToBestFriend, onClickGoodbye, onClickSettingAutoRenewal, onDismiss, `$composer`,
            updateChangedFlags(changed or 1), default)
    }
}
