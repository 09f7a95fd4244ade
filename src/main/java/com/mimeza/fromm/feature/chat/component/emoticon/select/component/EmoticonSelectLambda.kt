/*
 * Hosts ten composable bodies behind one Function3, chosen by kind, and each body casts its
 * arguments and its two captured values before calling a shared UI component. The bodies are an
 * emoticon thumbnail, an onboarding card, mention bars for the ChatRoomViewModel and
 * FanChatRoomViewModel screens, a notice banner, a text field decoration, two phone number inputs,
 * a chat view size sheet and an image pager. Most bodies build their callbacks in the same way,
 * inside a U(key) … p(false) group. The group reuses the value I() returns unless the inputs
 * report as changed or that value is `empty`, in which case a new lambda is created and stored
 * with f0. capture and state are untyped, so pairing a kind with values of the wrong types throws
 * ClassCastException when invoke runs.
 */
package com.mimeza.fromm.feature.chat.component.emoticon.select.component

import androidx.compose.animation.m_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.M_2
import androidx.compose.foundation.layout.U_2
import androidx.compose.runtime.N0_2
import androidx.compose.runtime.Q_2
import androidx.compose.runtime.Z_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.p_2
import androidx.compose.ui.s_2
import androidx.compose.ui.text.input.x_2
import chatmodel.ChatMessage
import chatmodel.ChatRoomInfo
import chatmodel.EmoticonPackageInfo
import chatsize.ChatViewSizeSheet
import chatsizelambda.ChatViewSizeLambda
import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.feature.chat.component.NoticeComponents
import com.mimeza.fromm.feature.chat.component.mention.MentionComponents
import com.mimeza.fromm.feature.chat.component.onboarding.OnBoardingComponents
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomDefaults
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomLambda
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomUiState
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomViewModel
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ReplyMessage
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.SettingLambda
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.UploadImageLambda
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomLambda
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomUiState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomViewModel
import com.mimeza.fromm.feature.fan.auth.screen.email.component.EmailFieldLambda
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneLambda
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneUiState
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneViewModel
import com.mimeza.fromm.feature.fan.profile.component.ProfileComponents
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneLambda
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneUiState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneViewModel
import com.mimeza.fromm.feature.live.component.ChatViewSize
import com.mimeza.fromm.feature.live.screen.playback.PlaybackUiState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackViewModel
import composition.GroupHelpers
import fieldstyle.FieldStyles
import hidelambda.HideLambda
import mentionlambda.MentionClickLambda
import pagerlambda.PagerKeyLambda
import app.parcelhelpers.ParcelHelpers
import phoneinput.PhoneInput
import phonelambda.PhoneValueLambda
import phonemodel.Country
import resources.Strings
import textfield.TextFieldBox

/**
 * kind selects the branch, and capture and state hold whatever that branch casts them to. For kind
 * 0 they are an EmoticonPackageInfo and a Function1, and for kind 8 they are a PlaybackViewModel
 * and the N0_2 holding the playback state.
 */
class EmoticonSelectLambda(
    @JvmField val kind: Int,
    @JvmField val capture: Any?,
    @JvmField val state: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Shorthand for kind 1, whose branch passes state as the Function1 and capture as the
     * Function0 to OnBoardingCard.
     */
    constructor(capture: Function0<*>, state: Function1<*, *>) : this(1, capture, state)

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // Every cached-callback check below compares the result of I() by identity against this
        // one value.
        val empty: Q_2 = androidx.compose.runtime.i.a
        // Each kind is a different composable lambda sharing this class.
        when (kind) {
            0 -> {
                val innerModifier = p1 as s_2
                val composer = p2 as androidx.compose.runtime.j
                val changed = (p3 as Number).toInt()
                val onSelect = state as Function1<*, *>
                val emoticonPackage = capture as EmoticonPackageInfo
                // For example, changed 0 with g(innerModifier) false becomes 2, and 2 and 0x13 is
                // 2, not 18, so the thumbnail is drawn. O() and the early return happen only when
                // the masked bits equal 18 and y() is true.
                if (((if ((changed and 6) == 0) changed or (if ((composer as n_2).g(innerModifier)) 4 else 2) else changed) and 0x13) == 18) {
                    val composerImpl = composer as n_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return Unit
                    }
                }
                val thumbnailUrl = emoticonPackage.thumbnailUrl
                val composerImpl = composer as n_2
                composerImpl.U(-915053383)
                // `or` evaluates both checks on every run, unlike `||`, so both g(onSelect) and
                // i(emoticonPackage) are always called. The click lambda is rebuilt when either
                // one reports a change.
                val invalid = composerImpl.g(onSelect) or composerImpl.i(emoticonPackage)
                var onClick = composerImpl.I()
                if (invalid || onClick === empty) {
                    onClick = EmoticonClickLambda(onSelect, emoticonPackage, 1)
                    composerImpl.f0(onClick)
                }
                composerImpl.p(false)
                ParcelHelpers.RemoteImage(
                    0,
                    composerImpl,
                    androidx.compose.foundation.layout.b_2.q(
                        U_2.h(com.bumptech.glide.c_2.G(innerModifier, onClick as Function0<*>), 40f, 36f),
                        4f
                    ),
                    thumbnailUrl
                )
                return Unit
            }

            1 -> {
                p1 as androidx.compose.foundation.layout.s_2
                val composer = p2 as androidx.compose.runtime.j
                val changed = (p3 as Number).toInt()
                // Kind 1 has no widening step. Masked bits equal to 16 with y() true lead to O(),
                // and the card is not drawn.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as n_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return Unit
                    }
                }
                OnBoardingComponents.OnBoardingCard(
                    androidx.compose.foundation.layout.b_2.w(com.bumptech.glide.d_2.k()),
                    state as Function1<*, *>,
                    capture as Function0<*>,
                    composer,
                    0,
                    0
                )
                return Unit
            }

            2 -> {
                p1 as m_2
                val composer = p2 as androidx.compose.runtime.j
                (p3 as Number).toInt()
                val viewModel = capture as ChatRoomViewModel
                val uiState: N0_2 = state as Z_2
                val spacing = ChatRoomDefaults.spacing
                val replyMessage: ReplyMessage? = (uiState.value as ChatRoomUiState).replyMessage
                // With no reply message, the bar gets an empty text and a null translation.
                // Otherwise textWithTranslation returns both for the language in the current
                // translation settings.
                val pair: Pair<*, *> = if (replyMessage != null) {
                    replyMessage.textWithTranslation((uiState.value as ChatRoomUiState).translation.language)
                } else {
                    Pair("", null)
                }
                val text = pair.component1() as String
                val translatedText = pair.component2() as String?
                val isTranslationEnabled = (uiState.value as ChatRoomUiState).translation.isEnabled
                val composerImpl = composer as n_2
                composerImpl.U(-1134119048)
                // Both callbacks depend only on viewModel, so each group checks i(viewModel)
                // separately and keeps its own cached lambda. ChatRoomLambda kind 9 serves the
                // click and kind 10 serves the close.
                val changedViewModel = composerImpl.i(viewModel)
                var onClick = composerImpl.I()
                if (changedViewModel || onClick === empty) {
                    onClick = ChatRoomLambda(viewModel, 9)
                    composerImpl.f0(onClick)
                }
                composerImpl.p(false)
                composerImpl.U(-1134114637)
                val changedViewModelAgain = composerImpl.i(viewModel)
                var onClose = composerImpl.I()
                if (changedViewModelAgain || onClose === empty) {
                    onClose = ChatRoomLambda(viewModel, 10)
                    composerImpl.f0(onClose)
                }
                composerImpl.p(false)
                MentionComponents.MentionMessageBar(
                    text,
                    isTranslationEnabled,
                    translatedText,
                    onClick as Function0<*>,
                    onClose as Function0<*>,
                    composerImpl,
                    0,
                    0
                )
                return Unit
            }

            3 -> {
                p1 as m_2
                val composer = p2 as androidx.compose.runtime.j
                (p3 as Number).toInt()
                val modifier: s_2 = androidx.compose.foundation.layout.b_2.u(p_2.b, 0f, 56f, 0f, 0f, 13)
                // This kind requires a non-null notice in the ChatRoomInfo capture; !! throws
                // NullPointerException otherwise.
                val notice: ChatRoomDetail.Notice = (capture as ChatRoomInfo).notice!!
                val composerImpl = composer as n_2
                composerImpl.U(2036753199)
                val onAction = state as Function1<*, *>
                val changedAction = composerImpl.g(onAction)
                var onClick = composerImpl.I()
                if (changedAction || onClick === empty) {
                    onClick = SettingLambda(onAction, 18)
                    composerImpl.f0(onClick)
                }
                // All three callbacks wrap the same onAction, using SettingLambda kinds 18, 19 and
                // 20. Each one after the first is rebuilt according to the Boolean that
                // endAndStartGroupChanged returns for onAction, with false and the next group key.
                val changedActionSecond = GroupHelpers.endAndStartGroupChanged(composerImpl, false, 2036756334, onAction)
                var onSecondAction = composerImpl.I()
                if (changedActionSecond || onSecondAction === empty) {
                    onSecondAction = SettingLambda(onAction, 19)
                    composerImpl.f0(onSecondAction)
                }
                val changedActionThird = GroupHelpers.endAndStartGroupChanged(composerImpl, false, 2036759405, onAction)
                var onThirdAction = composerImpl.I()
                if (changedActionThird || onThirdAction === empty) {
                    onThirdAction = SettingLambda(onAction, 20)
                    composerImpl.f0(onThirdAction)
                }
                composerImpl.p(false)
                NoticeComponents.NoticeBanner(
                    modifier,
                    notice,
                    onClick as Function0<*>,
                    onSecondAction as Function0<*>,
                    onThirdAction as Function0<*>,
                    composerImpl,
                    6
                )
                return Unit
            }

            4 -> {
                p1 as m_2
                val composer = p2 as androidx.compose.runtime.j
                (p3 as Number).toInt()
                val viewModel = capture as FanChatRoomViewModel
                val uiState: N0_2 = state as Z_2
                val replyMessage: ChatMessage? = (uiState.value as FanChatRoomUiState).replyMessage
                // text falls back to an empty string both when there is no reply and when the
                // reply's content text is null.
                val text: String = if (replyMessage == null) "" else replyMessage.content.text ?: ""
                val isTranslationEnabled = (uiState.value as FanChatRoomUiState).translation.isEnabled
                val replyMessageAgain: ChatMessage? = (uiState.value as FanChatRoomUiState).replyMessage
                // translatedText is null when there is no reply or when its translations are null.
                // Otherwise it is the entry indexed by the current translation language, cast to
                // String?.
                val translatedText: String? = if (replyMessageAgain != null) {
                    val translations = replyMessageAgain.content.translations
                    if (translations != null) {
                        translations[(uiState.value as FanChatRoomUiState).translation.language] as String?
                    } else {
                        null
                    }
                } else {
                    null
                }
                val composerImpl = composer as n_2
                composerImpl.U(-2025799059)
                // onClick depends on both viewModel and uiState, so a change in either one
                // rebuilds MentionClickLambda kind 22. onClose depends on viewModel alone.
                val invalid = composerImpl.i(viewModel) or composerImpl.g(uiState)
                var onClick = composerImpl.I()
                if (invalid || onClick === empty) {
                    onClick = MentionClickLambda(22, viewModel, uiState)
                    composerImpl.f0(onClick)
                }
                composerImpl.p(false)
                composerImpl.U(-2025794712)
                val changedViewModel = composerImpl.i(viewModel)
                var onClose = composerImpl.I()
                if (changedViewModel || onClose === empty) {
                    onClose = FanChatRoomLambda(viewModel, 7)
                    composerImpl.f0(onClose)
                }
                composerImpl.p(false)
                MentionComponents.MentionMessageBar(
                    text,
                    isTranslationEnabled,
                    translatedText,
                    onClick as Function0<*>,
                    onClose as Function0<*>,
                    composerImpl,
                    0,
                    0
                )
                return Unit
            }

            5 -> {
                val value = capture as x_2
                val innerTextField = p1 as Function2<*, *, *>
                val composer = p2 as androidx.compose.runtime.j
                var changed = (p3 as Number).toInt()
                // changed is widened only when changed and 6 is 0. For example, changed 0 with
                // i(innerTextField) true becomes 4, and with it false becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as n_2).i(innerTextField)) 4 else 2)
                }
                if ((changed and 0x13) == 18) {
                    val composerImpl = composer as n_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return Unit
                    }
                }
                val placeholder = Strings.stringOf(2131952915, composer)
                val label = Strings.stringOf(2131952913, composer)
                // The trailing icon is a composable lambda keyed 559814025 that wraps
                // EmailFieldLambda kind 1. That lambda gets the current text value and the state
                // Function0.
                val trailingIcon: androidx.compose.runtime.internal.a_2 = androidx.compose.runtime.internal.g_2.d(
                    559814025,
                    EmailFieldLambda(value, state as Function0<*>, 1),
                    composer
                )
                // The last argument shifts bits 1 to 3 of changed up by 12 and adds 0x30000.
                // Changed 4 gives 0x4000 or 0x30000 = 0x34000, and changed 2 gives 0x32000.
                TextFieldBox.Decoration(
                    placeholder,
                    value,
                    label,
                    FieldStyles.standard,
                    innerTextField,
                    trailingIcon,
                    null,
                    composer,
                    ((changed shl 12) and 0xe000) or 0x30000
                )
                return Unit
            }

            6 -> {
                p1 as m_2
                val composer = p2 as androidx.compose.runtime.j
                (p3 as Number).toInt()
                val modifier: FillElement = U_2.c
                val uiState: N0_2 = state as Z_2
                // country, countries and selectedIndex all come from phoneInput of the
                // PhoneUiState held in uiState.
                val country: Country = (uiState.value as PhoneUiState).phoneInput.country
                val countries: List<*> = (uiState.value as PhoneUiState).phoneInput.countries
                val selectedIndex: Int = (uiState.value as PhoneUiState).phoneInput.selectedIndex
                val composerImpl = composer as n_2
                composerImpl.U(753417843)
                // PhoneLambda kind 4 and PhoneValueLambda kind 22 are cached in separate groups.
                // Each one is rebuilt only when i(viewModel) reports a change or its slot returns
                // `empty`.
                val viewModel = capture as PhoneViewModel
                val changedViewModel = composerImpl.i(viewModel)
                var onClick = composerImpl.I()
                if (changedViewModel || onClick === empty) {
                    onClick = PhoneLambda(viewModel, 4)
                    composerImpl.f0(onClick)
                }
                composerImpl.p(false)
                composerImpl.U(753420802)
                val changedViewModelAgain = composerImpl.i(viewModel)
                var onValueChange = composerImpl.I()
                if (changedViewModelAgain || onValueChange === empty) {
                    onValueChange = PhoneValueLambda(viewModel, 22)
                    composerImpl.f0(onValueChange)
                }
                composerImpl.p(false)
                // selectedIndex and 6 come first, then the composer, modifier, countries, both
                // callbacks and country. Kind 7 passes the same order with 0 in place of 6.
                PhoneInput.PhoneNumberInput(
                    selectedIndex,
                    6,
                    composerImpl,
                    modifier,
                    countries,
                    onClick as Function0<*>,
                    onValueChange as Function1<*, *>,
                    country
                )
                return Unit
            }

            7 -> {
                p1 as m_2
                val composer = p2 as androidx.compose.runtime.j
                (p3 as Number).toInt()
                val uiState: N0_2 = state as Z_2
                val country: Country = (uiState.value as EditPhoneUiState).phoneInput.country
                val countries: List<*> = (uiState.value as EditPhoneUiState).phoneInput.countries
                val selectedIndex: Int = (uiState.value as EditPhoneUiState).phoneInput.selectedIndex
                val modifier: s_2 = androidx.compose.foundation.layout.b_2.w(p_2.b)
                val composerImpl = composer as n_2
                composerImpl.U(711034904)
                val viewModel = capture as EditPhoneViewModel
                val changedViewModel = composerImpl.i(viewModel)
                var onClick = composerImpl.I()
                if (changedViewModel || onClick === empty) {
                    onClick = EditPhoneLambda(viewModel, 5)
                    composerImpl.f0(onClick)
                }
                composerImpl.p(false)
                composerImpl.U(711037883)
                val changedViewModelAgain = composerImpl.i(viewModel)
                var onValueChange = composerImpl.I()
                if (changedViewModelAgain || onValueChange === empty) {
                    onValueChange = PhoneValueLambda(viewModel, 25)
                    composerImpl.f0(onValueChange)
                }
                composerImpl.p(false)
                // Same data as kind 6 but read from EditPhoneUiState, with EditPhoneLambda kind 5
                // and PhoneValueLambda kind 25 as the callbacks and a b_2.w modifier instead of
                // U_2.c.
                ProfileComponents.PhoneNumberField(
                    selectedIndex,
                    0,
                    composerImpl,
                    modifier,
                    countries,
                    onClick as Function0<*>,
                    onValueChange as Function1<*, *>,
                    country
                )
                return Unit
            }

            8 -> {
                val hide = p1 as Function0<*>
                val composer = p2 as androidx.compose.runtime.j
                var changed = (p3 as Number).toInt()
                val viewModel = capture as PlaybackViewModel
                // i(hide) runs only when changed and 6 is 0. The bits it sets are reused below
                // instead of querying hide again.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as n_2).i(hide)) 4 else 2)
                }
                if ((changed and 0x13) == 18) {
                    val composerImpl = composer as n_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return Unit
                    }
                }
                // The sheet receives the chatViewSize from the PlaybackUiState that state holds
                // when this line runs.
                val chatViewSize: ChatViewSize = ((state as N0_2).value as PlaybackUiState).chatViewSize
                val composerImpl = composer as n_2
                composerImpl.U(1456982655)
                // hideChanged is 4 when i(hide) reported a change above, or when the caller passed
                // bit 4 already set. Changed 0 with i(hide) true gives 4, so HideLambda kind 13 is
                // rebuilt. With 2, the cached lambda is kept unless its slot returns `empty`.
                val hideChanged = changed and 0xe
                val invalid = hideChanged == 4
                var onDismiss = composerImpl.I()
                if (invalid || onDismiss === empty) {
                    onDismiss = HideLambda(13, hide)
                    composerImpl.f0(onDismiss)
                }
                composerImpl.p(false)
                composerImpl.U(1456974641)
                // onSizeSelected captures both viewModel and hide, so a change in either one
                // rebuilds ChatViewSizeLambda kind 18.
                val invalidSize = composerImpl.i(viewModel) or (hideChanged == 4)
                var onSizeSelected = composerImpl.I()
                if (invalidSize || onSizeSelected === empty) {
                    onSizeSelected = ChatViewSizeLambda(18, viewModel, hide)
                    composerImpl.f0(onSizeSelected)
                }
                composerImpl.p(false)
                ChatViewSizeSheet.Sheet(
                    chatViewSize,
                    onDismiss as Function0<*>,
                    onSizeSelected as Function1<*, *>,
                    composerImpl,
                    0
                )
                return Unit
            }

            else -> {
                // Any kind not matched above reaches here, negative values included.
                p1 as m_2
                val composer = p2 as androidx.compose.runtime.j
                (p3 as Number).toInt()
                val modifier: s_2 = androidx.compose.foundation.layout.b_2.u(p_2.b, 0f, 56f, 0f, 0f, 13).j(U_2.a)
                val contentPadding: M_2 = androidx.compose.foundation.layout.b_2.b(2f, 16f)
                val pageSpacing = 8f
                val pagerState = capture as androidx.compose.foundation.pager.s_2
                val composerImpl = composer as n_2
                composerImpl.U(926539986)
                // The page key lambda captures the pages list, so a list that i() reports as
                // changed gets a new PagerKeyLambda kind 5.
                val pages = state as List<*>
                val changedPages = composerImpl.i(pages)
                var pageKey = composerImpl.I()
                if (changedPages || pageKey === empty) {
                    pageKey = PagerKeyLambda(5, pages)
                    composerImpl.f0(pageKey)
                }
                composerImpl.p(false)
                // capture supplies the pager state. The pages are spaced 8 apart and padded with
                // the values from b_2.b(2, 16). Page content is a composable lambda keyed
                // 557361130 that wraps UploadImageLambda kind 2 over the same pages list.
                androidx.compose.foundation.pager.d_2.a(
                    pagerState,
                    modifier,
                    contentPadding,
                    null,
                    0,
                    pageSpacing,
                    null,
                    null,
                    false,
                    true,
                    pageKey as Function1<*, *>,
                    null,
                    null,
                    null,
                    androidx.compose.runtime.internal.g_2.d(557361130, UploadImageLambda(2, pages), composerImpl),
                    composerImpl,
                    805503408,
                    24576,
                    14808
                )
                return Unit
            }
        }
    }
}
