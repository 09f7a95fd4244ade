/*
 * Applies one fixed state change, chosen by an integer code, to screens ranging from the fan chat
 * room to profile, settings, auth and the in-app browser. The code is fixed at construction, so an
 * instance always performs the same transition. reduce returns a copy, or the same object where
 * nothing changes. Each code expects one particular state class, so the code and the state passed
 * in must match.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.compose.ui.text.input.TextFieldValue
import upload.ProgressListener
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailState
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.SettingMainState
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.SettingNicknameState
import com.mimeza.fromm.feature.fan.auth.screen.email.EmailState2
import com.mimeza.fromm.feature.fan.auth.screen.password.PasswordState
import com.mimeza.fromm.feature.fan.auth.screen.phone.PhoneState
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.VerifyEmailState
import com.mimeza.fromm.feature.fan.home.screen.home.HomeState
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneState as HomePhoneState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editbirthday.EditBirthdayState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.EditNickState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneState
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.Edit
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileState
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.Profile
import com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye.BffGoodbyeState
import com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.BffInfoState
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileState
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeState
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.EmoticonSettingsState
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalState
import com.mimeza.fromm.feature.frienddetail.screen.goodbye.FriendGoodbyeState
import com.mimeza.fromm.feature.inappweb.browser.BrowserState
import com.mimeza.fromm.feature.inappweb.browser.PageStatus
import com.mimeza.fromm.feature.inappweb.browser.ToolbarHidden
import com.mimeza.fromm.feature.inappweb.browser.ToolbarVisible
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.VerifyEmailState.ErrorType as VerifyEmailErrorType
import kotlin.math.min

/**
 * [actionType]에 따라 해당 화면 상태에 정해진 변경을 적용하는 Reducer.
 * 진행률 콜백은 무시한다.
 */
class StateReducer2(
    val actionType: Int,
) : Reducer, ProgressListener {

    /**
     * Any value outside 0 to 27, including a negative one, falls to the else branch. Each branch
     * hard-casts the incoming state, so a state of another class throws ClassCastException.
     */
    override fun reduce(state: MviState): MviState = when (actionType) {
        0 -> (state as FanChatRoomState).copy(isBottomSheetVisible = false)
        // Codes 1 and 3 form a pair. Both copy eventBuffer and change only isBuffering, setting it
        // to false here and to true in 3.
        1 -> {
            val chatState = state as FanChatRoomState
            chatState.copy(eventBuffer = chatState.eventBuffer.copy(isBuffering = false))
        }
        2 -> {
            val chatState = state as FanChatRoomState
            // 최대 전송 수가 있을 때만 그 값을 넘지 않도록 증가시킨다
            val maxCount = chatState.chatRoom.sendChatRule?.maxCount
            // Example: sentCount 4 with maxCount 5 gives 5, and sentCount 5 stays at 5. A count
            // already above the cap, such as 7, drops to 5.
            if (maxCount != null) {
                chatState.copy(sentCount = min(chatState.sentCount + 1, maxCount))
            } else {
                // With no rule or no maxCount, the same state instance is returned and sentCount
                // is left unchanged.
                chatState
            }
        }
        3 -> {
            val chatState = state as FanChatRoomState
            chatState.copy(eventBuffer = chatState.eventBuffer.copy(isBuffering = true))
        }
        4 -> (state as EmoticonDetailState).copy(showErrorDialog = false)
        5 -> (state as EmoticonDetailState).copy(showConfirmDialog = true)
        6 -> (state as SettingMainState).copy(isLoading = true)
        // Input is reset to an empty string with both numbers set to zero, and errorText is
        // cleared at the same time.
        7 -> (state as SettingNicknameState).copy(input = Triple("", 0, 0), errorText = "")
        8 -> (state as EmailState2).copy(isLoading = true)
        // Resets the whole password form. The text and selection, the visibility flag, and all
        // error and success markers go back to their defaults.
        9 -> (state as PasswordState).copy(
            password = TextFieldValue(),
            isPasswordVisible = false,
            errorType = PasswordState.ErrorType.NONE,
            isError = false,
            isSuccess = false,
        )
        10 -> (state as PasswordState).copy(isLoading = true)
        11 -> (state as PhoneState).copy(isLoading = true)
        12 -> (state as VerifyEmailState).copy(errorType = VerifyEmailErrorType.TIME_OUT)
        13 -> (state as HomeState).copy(isRefreshing = false)
        14 -> (state as HomePhoneState).copy(phoneNumber = "", verificationCode = "")
        15 -> (state as EditBirthdayState).copy(birthday = "", isValid = false)
        16 -> (state as EditNickState).copy(isLoading = false)
        // Only selectedCountry is cleared, and the other countrySelect fields are copied
        // unchanged.
        17 -> {
            val editPhoneState = state as EditPhoneState
            editPhoneState.copy(countrySelect = editPhoneState.countrySelect.copy(selectedCountry = null))
        }
        18 -> {
            val profileState = state as MyProfileState
            // Leaves edit mode by building Profile from the profile that Edit holds. A state
            // already in Profile mode is returned as it is.
            when (val mode = profileState.mode) {
                is Profile -> profileState
                is Edit -> profileState.copy(mode = Profile(mode.profile))
            }
        }
        19 -> (state as BffGoodbyeState).copy(isLoading = false)
        20 -> (state as BffInfoState).copy(isLoading = false)
        21 -> (state as ArtiProfileState).copy(dialog = null)
        22 -> (state as ArtiThemeState).copy(isLoading = false)
        23 -> (state as EmoticonSettingsState).copy(isLoading = false)
        24 -> (state as WithdrawalState).copy(showConfirmDialog = false)
        25 -> (state as FriendGoodbyeState).copy(isLoading = true)
        26 -> (state as BrowserState).copy(pageStatus = PageStatus.ERROR)
        27 -> {
            val browserState = state as BrowserState
            browserState.copy(toolbar = browserState.toolbar.copy(visibility = ToolbarVisible))
        }
        else -> {
            // Every unlisted code ends up here. An unexpected actionType therefore hides the
            // toolbar of a BrowserState and throws for any other state.
            val browserState = state as BrowserState
            browserState.copy(toolbar = browserState.toolbar.copy(visibility = ToolbarHidden))
        }
    }

    override fun onProgress(current: Long, total: Long) {
    }
}
