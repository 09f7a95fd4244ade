/*
 * Supplies the trailing icons of a top bar as a function object invoked with a row scope, a
 * composer and change flags. The constructor fixes which branch runs. With isSearchActive, a
 * single close button gets an action remembered across calls; otherwise two buttons are wired
 * directly to onClickSearch and onClickSetting.
 */
package app.chat.screen

import androidx.compose.foundation.layout.T_2
import androidx.compose.runtime.i
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.ui.focus.m_2

import com.mimeza.fromm.feature.chat.R
import com.mimeza.fromm.feature.chat.component.ChatComponents
import com.mimeza.fromm.feature.inappweb.component.ActionLambda

// Action icons of the chat top bar: a close button while searching, otherwise search and settings.
class ChatTopBarContent(
    val isSearchActive: Boolean,
    val onClickClose: () -> Unit,
    val searchFocusState: m_2,
    val onClickSearch: () -> Unit,
    val onClickSetting: () -> Unit
) : (T_2, j, Int) -> Unit {
    override fun invoke(
        rowScope: T_2,
        composer: j,
        changed: Int
    ) {
        // (changed and 0x11) == 16 holds only when bit 4 is set and bit 0 is clear; together with
        // y(), this bypasses both branches through O().
        if ((changed and 0x11) == 16 && (composer as n_2).y()) {
            (composer as n_2).O()
        } else if (isSearchActive) {
            val composerImpl = composer as n_2
            composerImpl.U(526254930)
            composerImpl.U(-1507039326)
            val onClickClose = this.onClickClose
            val changedInputs = composerImpl.g(onClickClose)
            val searchFocusState = this.searchFocusState
            // Boolean or does not short-circuit, so g(searchFocusState) runs even when
            // onClickClose already compared true.
            val anyChanged = changedInputs or composerImpl.g(searchFocusState)
            // Remembered click action, recreated when its inputs change
            var onClick = composerImpl.I()
            if (anyChanged || onClick === i.a) {
                // The new ActionLambda captures both values, which is why a change in either one
                // replaces it.
                onClick = ActionLambda(onClickClose, searchFocusState)
                composerImpl.f0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val closeAction = onClick as () -> Unit
            composerImpl.p(false)
            ChatComponents.ChatIconButton(
                R.drawable.arrow_back_24px, false, 0L, "close_search", closeAction, composerImpl, 3072, 6
            )
            composerImpl.p(false)
        } else {
            val composerImpl = composer as n_2
            composerImpl.U(526585824)
            ChatComponents.ChatIconButton(
                R.drawable.chat_search_24px2, false, 0L, "search", onClickSearch, composerImpl, 3072, 6
            )
            ChatComponents.ChatIconButton(
                R.drawable.ic_settings_24, false, 0L, "setting", onClickSetting, composerImpl, 3072, 6
            )
            composerImpl.p(false)
        }
    }
}
