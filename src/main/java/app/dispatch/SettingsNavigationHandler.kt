/*
 * The functions in this file map the side effects of the settings screens, the profile screen and
 * the chat-setting screens to one of a few outcomes. Forward moves are route strings passed to
 * navigator.navigate. Back moves use popBackStack. Restarts all go to router.restartApp. The two
 * finish branches close the current Activity. Every property is a lambda whose body is a single
 * when over the effect type. User text placed into a route is first URL-encoded with URLEncoder.
 * Fixed literals and the gender ordinal are appended as they are.
 */
package app.dispatch

import android.app.Activity
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyClose
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyRestart
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplySideEffect
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.SettingMainBack
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.SettingMainRestart
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.SettingMainState
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ToChatRoomName
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ToMediaBox
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ToTranslation
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameBack
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameEvent
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameRestart
import com.mimeza.fromm.feature.chat.screen.common.translation.TranslationAction
import com.mimeza.fromm.feature.chat.screen.common.translation.TranslationBack
import com.mimeza.fromm.feature.chat.screen.common.translation.TranslationRestart
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MainAudioBox
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MainBack
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MainBackground
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MainChatRoomName
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MainFinish
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MainImageBox
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MainIntent
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MainNickname
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MainRestart
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MainTranslation
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.NicknameBack
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.NicknameEvent
import com.mimeza.fromm.feature.chat.screen.fan.setting.nickname.NicknameRestart
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.FinishAction
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.LaunchDismissIntent
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.RestartAppAction
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ToEditBirthday
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ToEditCountry
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ToEditGender
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ToEditNick
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ToEditPhone
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ToEditStatus
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ToImageDetail
import com.mimeza.fromm.feature.fan.settings.screen.global.BackEvent
import com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingEvent
import com.mimeza.fromm.feature.fan.settings.screen.global.RestartEvent
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalBack
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalEvent
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalRestart
import navigation.AppNavigator
import text.AppCharsets
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * 설정 계열 화면의 내비게이션 핸들러. [router] 가 앱 재시작과 문자열 링크 열기를, [navigator] 가 화면 이동을
 * 맡는다. 모든 핸들러의 형태가 `(효과) -> Unit` 으로 같으므로 익명 람다 대신 이름 있는 타입으로 모은다.
 */
private class SettingsNavigationHandler(
    private val router: ExternalLinkLauncher,
    private val navigator: AppNavigator,
) {
    /** 내 프로필 — 재시작/종료/이미지 상세/항목별 수정 화면 이동. 닉네임·상태는 두 번 인코딩해 넘긴다. */
    val myProfile: (LaunchDismissIntent) -> Unit = { when (it) {
        // RestartAppAction and FinishAction are matched without `is`, so they are compared by
        // equality as single values. The `is` branches carry data that is read into the route.
        RestartAppAction -> router.restartApp()
        // The safe cast means that if navigator.context is not an Activity, nothing is finished
        // and no error is thrown.
        FinishAction -> (navigator.context as? Activity)?.finish()
        is ToImageDetail -> navigator.navigate(
            "image?url=" + URLEncoder.encode(it.url, StandardCharsets.UTF_8.toString()) +
                "&downloadable=false&background=" + it.background
        )
        is ToEditNick -> {
            // The nickname is encoded twice with the same charset. For example, "a b" becomes
            // "a+b" after the first pass and "a%2Bb" after the second. The nick argument therefore
            // returns to the original text only after two decodes.
            val charset = AppCharsets.DEFAULT
            val encoded = URLEncoder.encode(URLEncoder.encode(it.nick, charset.toString()), charset.toString())
            navigator.navigate("editnick?nick=$encoded")
        }
        is ToEditStatus -> {
            // The status gets the same double encoding as the nickname. An & or = in the status
            // cannot split the query, because & becomes %26 after the first pass and %2526 after
            // the second.
            val charset = AppCharsets.DEFAULT
            val encoded = URLEncoder.encode(URLEncoder.encode(it.status, charset.toString()), charset.toString())
            navigator.navigate("editstatus?status=$encoded")
        }
        is ToEditPhone -> {
            // Each phone value is encoded once and separately, so a + in any of them becomes %2B.
            // An & inside one value cannot split or merge the three query parameters.
            val charset = AppCharsets.DEFAULT
            val phone = URLEncoder.encode(it.phone, charset.toString())
            val countryCode = URLEncoder.encode(it.phoneCountryCode, charset.toString())
            val countryCodeNumber = URLEncoder.encode(it.phoneCountryCodeNumber, charset.toString())
            navigator.navigate(
                "editphone?phone=$phone&phoneCountryCode=$countryCode&phoneCountryCodeNumber=$countryCodeNumber"
            )
        }
        is ToEditCountry -> navigator.navigate(
            "editcountry?country=" + URLEncoder.encode(it.country, AppCharsets.DEFAULT.toString())
        )
        is ToEditBirthday -> navigator.navigate(
            "editbirthday?birthday=" + URLEncoder.encode(it.birthday, AppCharsets.DEFAULT.toString())
        )
        is ToEditGender -> navigator.navigate("editgender?gender=" + it.gender.ordinal)
    } }

    /** 글로벌 설정 — 뒤로/재시작. */
    val globalSetting: (GlobalSettingEvent) -> Unit = { when (it) { BackEvent -> navigator.popBackStack(); RestartEvent -> router.restartApp() } }

    /** 회원 탈퇴 — 뒤로/재시작. */
    val withdrawal: (WithdrawalEvent) -> Unit = { when (it) { WithdrawalRestart -> router.restartApp(); WithdrawalBack -> navigator.popBackStack() } }

    /** [url] 을 현재 액티비티와 함께 [router] 로 연다. */
    val mediaBox: (String) -> Unit = { url -> router.openSignedVideo(url, navigator.context as Activity) }

    /** [url] 을 현재 액티비티와 함께 [router] 로 연다. */
    val videoLink: (String) -> Unit = { url -> router.openSignedVideo(url, navigator.context as Activity) }

    /** 아티스트 답장 — 닫기는 뒤로, 재시작은 재시작. */
    val artistReply: (ReplySideEffect) -> Unit = { when (it) {
        is ReplyClose -> navigator.popBackStack()
        // ReplyClose is matched with `is`, so it is a type whose contents are ignored here.
        // ReplyRestart is matched as a single value.
        ReplyRestart -> router.restartApp()
    } }

    /** 아티스트 설정 메인 — 뒤로/채팅방명/미디어보관함/번역/재시작. */
    val settingMain: (SettingMainState) -> Unit = { when (it) {
        // These three routes take no arguments. fanSettingMain uses the same chatRoomName and
        // translation names, and uses mediaBox with a tabName query added.
        SettingMainBack -> navigator.popBackStack()
        ToChatRoomName -> navigator.navigate("chatRoomName")
        ToMediaBox -> navigator.navigate("mediaBox")
        ToTranslation -> navigator.navigate("translation")
        SettingMainRestart -> router.restartApp()
    } }

    /**
     * This handler has the same body as fanChatRoomName further down. Both take ChatRoomNameEvent,
     * so the artist and fan settings share one event type for this screen.
     */
    val settingChatRoomName: (ChatRoomNameEvent) -> Unit = { when (it) {
        ChatRoomNameBack -> navigator.popBackStack()
        ChatRoomNameRestart -> router.restartApp()
    } }

    /**
     * Back here pops one back-stack entry, whereas ProfileEditEffectHandler leaves its screens
     * with navigateUp. This handler has the same body as fanTranslation.
     */
    val settingTranslation: (TranslationAction) -> Unit = { when (it) {
        TranslationBack -> navigator.popBackStack()
        TranslationRestart -> router.restartApp()
    } }

    /** 팬 설정 메인 — 이미지/오디오 보관함은 tabName 을 실어 같은 mediaBox 경로로 이동. */
    val fanSettingMain: (MainIntent) -> Unit = { when (it) {
        // Only MainFinish closes the whole Activity, and only when navigator.context is an
        // Activity. MainBack pops a single destination.
        MainBack -> navigator.popBackStack()
        MainFinish -> (navigator.context as? Activity)?.finish()
        MainNickname -> navigator.navigate("nickname")
        MainBackground -> navigator.navigate("background")
        // tabName is a fixed literal, so it needs no encoding. This line gives
        // mediaBox?tabName=image and the next gives mediaBox?tabName=audio, while the artist
        // settingMain opens plain mediaBox with no tab.
        MainImageBox -> navigator.navigate("mediaBox?tabName=" + "image")
        MainAudioBox -> navigator.navigate("mediaBox?tabName=" + "audio")
        MainTranslation -> navigator.navigate("translation")
        MainChatRoomName -> navigator.navigate("chatRoomName")
        // As in every other handler here, the restart effect is passed straight to
        // router.restartApp with no navigation first.
        MainRestart -> router.restartApp()
    } }

    /**
     * No nickname value reaches this handler. Only the back and restart outcomes are routed from
     * the nickname screen.
     */
    val fanNickname: (NicknameEvent) -> Unit = { when (it) {
        NicknameBack -> navigator.popBackStack()
        NicknameRestart -> router.restartApp()
    } }

    val fanChatRoomName: (ChatRoomNameEvent) -> Unit = { when (it) {
        ChatRoomNameBack -> navigator.popBackStack()
        ChatRoomNameRestart -> router.restartApp()
    } }

    /**
     * The final handler mirrors settingTranslation, so a change to one translation mapping should
     * be made in both.
     */
    val fanTranslation: (TranslationAction) -> Unit = { when (it) {
        TranslationBack -> navigator.popBackStack()
        TranslationRestart -> router.restartApp()
    } }
}
