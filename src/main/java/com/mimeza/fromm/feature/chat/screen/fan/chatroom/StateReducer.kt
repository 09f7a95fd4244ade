/*
 * Applies one fixed state update chosen by the integer kind, covering chat room, emoticon,
 * settings, auth, home, profile, friend, browser and web screen states. reduce casts the incoming
 * MviState to the state type that kind expects and returns a copy with a few fields changed. The
 * caller must pair each kind with its matching state class, or the cast throws ClassCastException.
 * Most kinds only set flags or clear inputs; kind 12 builds a new state instead of copying, and
 * kind 23 toggles rather than sets.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.compose.ui.text.input.TextFieldValue
import arti.BestFriend
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.chat.model.EmoticonPack
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailState
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.SettingMainState
import com.mimeza.fromm.feature.fan.auth.screen.email.EmailState
import com.mimeza.fromm.feature.fan.auth.screen.email.EmailState2
import com.mimeza.fromm.feature.fan.auth.screen.password.PasswordState
import com.mimeza.fromm.feature.fan.auth.screen.phone.PhoneState
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.VerifyEmailState
import com.mimeza.fromm.feature.fan.home.screen.home.HomeState
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneState as HomePhoneState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.EditNickState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusState
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileState
import com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.BffInfoState
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileState
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeState
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalState
import com.mimeza.fromm.feature.frienddetail.screen.goodbye.FriendGoodbyeState
import com.mimeza.fromm.feature.inappweb.browser.BrowserState
import com.mimeza.fromm.feature.inappweb.browser.EmptyContent
import com.mimeza.fromm.feature.inappweb.browser.Edit
import com.mimeza.fromm.feature.inappweb.browser.Create
import com.mimeza.fromm.feature.inappweb.browser.PageStatus
import com.mimeza.fromm.feature.inappweb.web.WebState
import java.util.UUID

// Each kind selects one fixed state update shared by several screens.
internal class StateReducer(val kind: Int) : Reducer {
    /**
     * No kind reads anything outside the given state, so equal states give equal results, except
     * kind 12, which draws a random token.
     */
    override fun reduce(state: MviState): MviState =
        when (kind) {
            // Kinds 0 and 2 set firstItemScrolled to false and true on a copied chatEvents,
            // leaving its other fields as they were.
            0 -> (state as FanChatRoomState).run {
                copy(
                    chatEvents = chatEvents.copy(firstItemScrolled = false)
                )
            }
            // Resets the search result to an empty string and two zeros and switches the mode to
            // SearchStarted in one copy, so both change together.
            1 -> (state as FanChatRoomState).run {
                copy(
                    searchResult = Triple("", 0, 0),
                    chatRoomMode = SearchStarted
                )
            }
            2 -> (state as FanChatRoomState).run {
                copy(
                    chatEvents = chatEvents.copy(firstItemScrolled = true)
                )
            }

            // A null emoticon stays null; otherwise only its pack's purchaseState becomes
            // DOWNLOADED, with the nested copies keeping every other field.
            3 -> (state as EmoticonDetailState).run {
                copy(
                    emoticon = emoticon?.let { it.copy(pack = it.pack.copy(purchaseState = EmoticonPack.PurchaseState.DOWNLOADED)) },
                )
            }
            4 -> (state as EmoticonDetailState).run {
                copy(
                    isChatRoomUpdated = true
                )
            }

            5 -> (state as SettingMainState).run {
                copy(
                    isLoading = false,
                )
            }
            6 -> (state as SettingMainState).run {
                copy(
                    chatRoomDetail = chatRoomDetail.copy(isVisited = true),
                )
            }

            // Kinds 7 and 8 both cast to EmailState2, yet kind 8 takes its error type from
            // EmailState.ErrorType.
            7 -> (state as EmailState2).run {
                copy(isEmailValid = false)
            }
            8 -> (state as EmailState2).run {
                copy(errorType = EmailState.ErrorType.USER_NOT_FOUND)
            }

            9 -> (state as PasswordState).run {
                copy(
                    isValidPassword = false
                )
            }

            10 -> (state as PhoneState).run {
                copy(isLoading = false)
            }

            11 -> (state as VerifyEmailState).run {
                copy(errorType = VerifyEmailState.ErrorType.ALREADY_SENT)
            }
            12 -> {
                // The cast result is unused; it only makes the call throw when given any other
                // state type, because the prior state is discarded below.
                state as VerifyEmailState
                // Builds a fresh state with a new random UUID token, an empty TextFieldValue and
                // no error, so each call yields a different token.
                VerifyEmailState(
                    token = UUID.randomUUID().toString(),
                    timerText = TextFieldValue(),
                    errorType = VerifyEmailState.ErrorType.NONE
                )
            }

            13 -> (state as HomeState).run {
                copy(isLoading = true)
            }

            14 -> (state as HomePhoneState).run {
                copy(isChecking = true)
            }

            // Clears the nickname input and collapses the selection to index 0 so it stays within
            // the empty string.
            15 -> (state as EditNickState).run {
                copy(input = "", selectionStart = 0, selectionEnd = 0)
            }

            16 -> (state as EditPhoneState).run {
                copy(inputPhoneNumber = "", inputCode = "")
            }

            17 -> (state as EditStatusState).run {
                copy(isLoading = true)
            }

            18 -> (state as MyProfileState).run {
                copy(isLoading = true)
            }

            19 -> (state as BffInfoState).run {
                // Turns auto renewal on and ends loading in the same copy.
                copy(friend = friend.withAutoRenewal(isOn = true), isLoading = false)
            }
            20 -> (state as ArtiProfileState).run {
                // Unlike kind 19, friend is cast to BestFriend first, so this kind throws if the
                // profile's friend is any other type.
                copy(friend = (friend as BestFriend).withAutoRenewal(isOn = false))
            }

            21 -> (state as ArtiThemeState).run {
                copy(isDialogVisible = false)
            }
            22 -> (state as ArtiThemeState).run {
                copy(isLoading = true)
            }

            // Toggles instead of setting: applying this kind twice restores the original value of
            // isWithdrawalChecked.
            23 -> (state as WithdrawalState).run {
                copy(
                    isWithdrawalChecked = !isWithdrawalChecked,
                )
            }

            24 -> (state as FriendGoodbyeState).run {
                copy(
                    isLoading = false,
                )
            }

            25 -> (state as BrowserState).run {
                copy(
                    isChatRoomUpdated = false
                )
            }
            26 -> (state as BrowserState).run {
                copy(
                    pageStatus = PageStatus.LOADING
                )
            }
            // Rebuilds the editor through a0_2.j with the listed arguments, including an empty
            // list, and in the same copy marks the chat room updated and clears isETLReported.
            27 -> (state as BrowserState).run {
                copy(
                    editor = androidx.compose.foundation.gestures.a0_2.j(
                        editor, null, null, 0, 0, null, null, emptyList(), null, null, 319
                    ),
                    isChatRoomUpdated = true,
                    isETLReported = false
                )
            }
            // The when is an expression, so it must cover every editor type; Create gets
            // EmptyContent as its submit state and Edit gets an empty uploadedFileDtos list, with
            // other fields unchanged.
            28 -> (state as BrowserState).run {
                copy(
                    editor = when (val current = editor) {
                        is Create -> current.copy(
                            submitStateType = EmptyContent
                        )
                        is Edit -> current.copy(
                            uploadedFileDtos = emptyList()
                        )
                    }
                )
            }
            else -> (state as WebState).run {
                // Any kind not matched above, including negative numbers and values above 28,
                // lands here and must be given a WebState; both loading flags are cleared
                // together.
                copy(isLoading = false, isRefreshing = false)
            }
        }
}
