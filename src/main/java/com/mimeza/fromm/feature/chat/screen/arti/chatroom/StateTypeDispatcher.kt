/*
 * Wraps another reducer and casts the incoming state to the class chosen by an integer kind before
 * handing it on. A subclass therefore fixes, in its constructor call, both the reducer it runs and
 * the state type it expects. DeleteSendingMessages and EnterMentionDetail both use kind 0. The
 * result is whatever the wrapped reducer returns, and the cast is the only check made.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ArtiSettingsState
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.ImageUploadState
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameState
import com.mimeza.fromm.feature.chat.screen.common.translation.TranslationState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailState
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.ChatBackgroundState
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.SettingMainState
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.SettingNicknameState
import com.mimeza.fromm.feature.fan.auth.screen.email.EmailState2
import com.mimeza.fromm.feature.fan.auth.screen.password.PasswordState
import com.mimeza.fromm.feature.fan.auth.screen.phone.PhoneState
import com.mimeza.fromm.feature.fan.auth.screen.terms.TermsState
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.VerifyEmailState
import com.mimeza.fromm.feature.fan.home.screen.home.HomeState
import com.mimeza.fromm.feature.fan.home.screen.phone.HomePhoneState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editbirthday.EditBirthdayState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editcountry.EditCountryState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.EditGenderState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.EditNickState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusState
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileState
import com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye.BffGoodbyeState
import com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.BffInfoState
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileState
import com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmState
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeState

/**
 * Abstract but with no abstract members, so a subclass only supplies constructor arguments and
 * becomes a data-class action that is also a reducer.
 */
abstract class StateTypeDispatcher(
    val reducer: Reducer,
    val kind: Int, // 0=ArtiChatRoomState, 1=ArtiReplyState, 2=ArtiSettingsState, 3=ImageUploadState
) : Reducer {
    /**
     * Final, so every subclass goes through this table. Kinds 0 to 28 each name one state class,
     * and any other value, negative or above 28, falls to the last branch and expects
     * ArtiThemeState. A state of the wrong class throws ClassCastException here, before the
     * wrapped reducer sees it; for example, kind 6 given an ArtiChatRoomState fails the
     * FanChatRoomState cast.
     */
    final override fun reduce(state: MviState): MviState = when (kind) {
        // The cast only checks the type, and the wrapped reducer gets the same object and may cast
        // it again, as CodeFilterReducer does.
        0 -> reducer.reduce(state as ArtiChatRoomState)
        1 -> reducer.reduce(state as ArtiReplyState)
        2 -> reducer.reduce(state as ArtiSettingsState)
        3 -> reducer.reduce(state as ImageUploadState)
        4 -> reducer.reduce(state as ChatRoomNameState)
        5 -> reducer.reduce(state as TranslationState)
        // This kind expects FanChatRoomState, the same class that CodeFilterReducer's non-zero
        // kind casts to.
        6 -> reducer.reduce(state as FanChatRoomState)
        7 -> reducer.reduce(state as EmoticonDetailState)
        8 -> reducer.reduce(state as ChatBackgroundState)
        9 -> reducer.reduce(state as SettingMainState)
        10 -> reducer.reduce(state as SettingNicknameState)
        11 -> reducer.reduce(state as EmailState2)
        12 -> reducer.reduce(state as PasswordState)
        13 -> reducer.reduce(state as PhoneState)
        14 -> reducer.reduce(state as TermsState)
        15 -> reducer.reduce(state as VerifyEmailState)
        16 -> reducer.reduce(state as HomeState)
        17 -> reducer.reduce(state as HomePhoneState)
        18 -> reducer.reduce(state as EditBirthdayState)
        19 -> reducer.reduce(state as EditCountryState)
        20 -> reducer.reduce(state as EditGenderState)
        21 -> reducer.reduce(state as EditNickState)
        22 -> reducer.reduce(state as EditPhoneState)
        23 -> reducer.reduce(state as EditStatusState)
        24 -> reducer.reduce(state as MyProfileState)
        25 -> reducer.reduce(state as BffGoodbyeState)
        26 -> reducer.reduce(state as BffInfoState)
        27 -> reducer.reduce(state as ArtiProfileState)
        28 -> reducer.reduce(state as AlarmState)
        else -> reducer.reduce(state as ArtiThemeState)
    }
}
