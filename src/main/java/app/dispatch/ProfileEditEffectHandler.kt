/*
 * Each of the six properties holds a function that turns one edit screen's return effect into a
 * profile-change action on the shared MyProfileViewModel, then calls navigateUp. Every function
 * does these two steps in the same order, so the view model receives the new value before the edit
 * screen is left. Reversing the order would leave the screen before the change is dispatched. The
 * effect fields are passed through unchanged, with no decoding or checking here.
 */
package app.dispatch

import com.mimeza.fromm.feature.fan.profile.screen.mine.editbirthday.EditBirthdayEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.editcountry.EditCountryEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.BackEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.NavigateBackAction
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.ToBack
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedBirthday
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedCountry
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedGender
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedNick
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedPhone
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedStatus
import navigation.AppNavigator

/**
 * 프로필 수정 화면(전화·국가·성별·생일·닉네임·상태)의 효과 핸들러. 모든 핸들러의 형태가 `(효과) -> Unit` 으로
 * 같으므로 익명 람다 대신 이름 있는 타입으로 모은다. 새 프로필 값을 [store] 로 보낸 뒤 [navigator] 로 이전 화면으로
 * 돌아간다.
 */
internal class ProfileEditEffectHandler(
    private val store: MyProfileViewModel,
    private val navigator: AppNavigator,
) {
    /**
     * The phone change carries three separate values, copied from ToBack into OnChangedPhone in a
     * fixed order: number, country code, then country code number.
     */
    val editPhone: (ToBack) -> Unit = { back ->
        store.handleAction(OnChangedPhone(back.phone, back.phoneCountryCode, back.phoneCountryCodeNumber))
        navigator.navigateUp()
    }

    val editCountry: (EditCountryEffect) -> Unit = { effect ->
        store.handleAction(OnChangedCountry(effect.countryCode))
        navigator.navigateUp()
    }

    val editGender: (BackEffect) -> Unit = { effect ->
        store.handleAction(OnChangedGender(effect.gender))
        navigator.navigateUp()
    }

    /**
     * The other five effects carry a single value each, and one field maps to one action argument.
     */
    val editBirthday: (EditBirthdayEffect) -> Unit = { effect ->
        store.handleAction(OnChangedBirthday(effect.birthday))
        navigator.navigateUp()
    }

    val editNick: (NavigateBackAction) -> Unit = { effect ->
        store.handleAction(OnChangedNick(effect.editedNick))
        navigator.navigateUp()
    }

    val editStatus: (EditStatusEffect) -> Unit = { effect ->
        store.handleAction(OnChangedStatus(effect.status))
        navigator.navigateUp()
    }
}
