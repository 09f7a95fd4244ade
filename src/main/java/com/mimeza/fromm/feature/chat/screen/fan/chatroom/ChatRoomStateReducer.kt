/*
 * Applies one fixed state change, chosen by an integer index set at construction, to whichever
 * screen's immutable state it receives. reduce picks a branch by caseIndex, casts the incoming
 * MviState to that branch's concrete type and returns a copy with one or a few fields replaced, so
 * the caller must pair each index with the matching state type. Most branches set a loading or
 * visibility flag, clear a dialog or error, or set an error type, while cases 2 and 28 derive the
 * new value from the current state.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailState
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.SettingMainState
import com.mimeza.fromm.feature.fan.auth.screen.email.EmailState
import com.mimeza.fromm.feature.fan.auth.screen.password.PasswordState
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.VerifyEmailState
import com.mimeza.fromm.feature.fan.home.screen.home.HomeState
import com.mimeza.fromm.feature.fan.home.screen.home.HomeTab
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editbirthday.EditBirthdayState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.EditNickState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusState
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileState
import com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye.BffGoodbyeState
import com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.BffInfoState
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileState
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeState
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.EmoticonSettingsState
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalState
import com.mimeza.fromm.feature.inappweb.browser.BrowserState
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserState.Post.AccessLevel
import com.mimeza.fromm.feature.inappweb.browser.PageStatus
import com.mimeza.fromm.feature.inappweb.web.WebState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * [caseIndex]에 따라 각 화면의 상태를 갱신하는 리듀서
 *
 */
class ChatRoomStateReducer(
    private val caseIndex: Int
) : Reducer {
    /**
     * The input is never modified: each branch returns a data-class copy, or the same instance in
     * case 2 when no limit exists. Passing a state of the wrong type for the index throws
     * ClassCastException at the cast.
     */
    override fun reduce(state: MviState): MviState {
        // Any index outside 0..28, negative ones included, falls to the last branch, which expects
        // a WebState and sets isLoaded with isLoading off.
        return when(caseIndex) {
            0 -> (state as FanChatRoomState).copy(dialog = null)
            1 -> (state as FanChatRoomState).copy(isLoading = false)
            2 -> {
                val s = state as FanChatRoomState
                // Both policy and its maxLength may be null, and either one makes this null.
                val maxLength = s.chatRoom.policy?.maxLength
                // A policy limit of 500 becomes maxLength = 500 as an Int; with no limit the state
                // is returned as is instead of copied.
                if (maxLength != null) s.copy(maxLength = maxLength.toInt()) else s
            }
            3 -> (state as FanChatRoomState).copy(isLoading = true)
            4 -> (state as EmoticonDetailState).copy(isLoading = false)
            5 -> (state as SettingMainState).copy(isLoading = false)
            6 -> (state as SettingMainState).copy(isDialogVisible = true)
            // Resets the email form in one copy: loading off, an empty TextFieldValue and error
            // type NONE.
            7 -> (state as EmailState).copy(
                isLoading = false,
                email = TextFieldValue(),
                errorType = EmailState.ErrorType.NONE
            )
            8 -> (state as EmailState).copy(errorType = EmailState.ErrorType.USER_EXISTS)
            9 -> (state as PasswordState).copy(dialog = null)
            10 -> (state as PasswordState).copy(errorType = PasswordState.ErrorType.WRONG_PASSWORD)
            11 -> (state as VerifyEmailState).copy(errorType = VerifyEmailState.ErrorType.FINISH_TIMER)
            12 -> (state as VerifyEmailState).copy(errorType = VerifyEmailState.ErrorType.WRONG_CODE)
            13 -> (state as HomeState).copy(tab = HomeTab)
            14 -> {
                val s = state as PhoneState
                // Copies two levels so only the nested verification error is cleared and every
                // other field is kept.
                s.copy(verification = s.verification.copy(error = null))
            }
            15 -> (state as EditBirthdayState).copy(isLoading = true)
            16 -> (state as EditNickState).copy(isLoading = true)
            17 -> (state as EditStatusState).copy(isLoading = false)
            18 -> (state as MyProfileState).copy(isLoading = false)
            19 -> (state as BffGoodbyeState).copy(isLoading = true)
            20 -> (state as BffInfoState).copy(isLoading = true)
            21 -> (state as ArtiProfileState).copy(isLoading = true)
            22 -> (state as ArtiThemeState).copy(isLoading = true)
            23 -> (state as EmoticonSettingsState).copy(isLoading = true)
            24 -> (state as WithdrawalState).copy(isLoading = true)
            25 -> {
                val s = state as BrowserState
                // Same two-level copy: only the post's dialog is cleared.
                s.copy(post = s.post.copy(dialog = null))
            }
            26 -> (state as BrowserState).copy(pageStatus = PageStatus.LOADED)
            27 -> (state as BrowserState).copy(isMenuVisible = true)
            28 -> {
                val s = state as BrowserState
                val post = s.post
                // The next level comes from the current one's ordinal: ordinal 0 gives Membership,
                // ordinal 1 gives Public, and any other ordinal throws
                // NoWhenBranchMatchedException.
                val level = when (post.accessLevel.ordinal) {
                    0 -> AccessLevel.Membership
                    1 -> AccessLevel.Public
                    else -> throw NoWhenBranchMatchedException()
                }
                s.copy(post = post.copy(accessLevel = level))
            }
            else -> (state as WebState).copy(isLoading = false, isLoaded = true)
        }
    }
}
