/*
 * Routes one callback object to one of twenty-nine behaviours chosen by an integer kind, so that
 * many call sites can share a single Function1 type. Each branch casts the stored target and the
 * incoming argument to the types that branch expects. It then either forwards them to a view
 * model, store or helper, or acts directly on an activity, application or controller. Target and
 * kind are fixed at construction, so whoever picks the kind must also supply a matching target.
 * Most branches return Unit, and a few return the helper's result or a computed value.
 */
package callbacks

import android.app.Activity
import android.content.Intent
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectScope
import androidx.datastore.core.CorruptionException
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import coil3.disk.d_2
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.google.firebase.sessions.SessionDataSerializer
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.fan.model.Profile as FanProfile
import com.mimeza.fromm.data.repositories.subscription.CommonRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.SubscriptionRepositoryImpl
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ArtiSettingsViewModel
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.SettingMainIntent
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.ChatBackgroundAction
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.ChatBackgroundViewModel
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.FanChatSettingViewModel
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.MainAction
import com.mimeza.fromm.feature.fan.auth.screen.email.EmailAction
import com.mimeza.fromm.feature.fan.auth.screen.email.EmailViewModel
import com.mimeza.fromm.feature.fan.auth.screen.intro.IntroAction
import com.mimeza.fromm.feature.fan.auth.screen.intro.IntroDispatcher
import com.mimeza.fromm.feature.fan.auth.screen.terms.TermsAction
import com.mimeza.fromm.feature.fan.auth.screen.terms.TermsViewModel
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.VerifyEmailEffect
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.VerifyEmailViewModel
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import com.mimeza.fromm.feature.fan.home.PhoneActivity
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneHomeViewModel
import com.mimeza.fromm.feature.fan.home.screen.phone.SelectCountryAction
import com.mimeza.fromm.feature.fan.home.screen.phone.ToHome
import com.mimeza.fromm.feature.fan.profile.screen.mine.editcountry.EditCountryAction
import com.mimeza.fromm.feature.fan.profile.screen.mine.editcountry.EditCountryStore
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.EditGenderAction
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.EditGenderViewModel
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneViewModel
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.OnSelectCountry
import com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmEvent
import com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmViewModel
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.DisplayOptionsAction
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.DisplayOptionsViewModel
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.MyEmoticonViewModel
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.OnAutoRenewalClick
import com.mimeza.fromm.feature.fan.settings.screen.fontsize.FontSizeEvent
import com.mimeza.fromm.feature.fan.settings.screen.fontsize.FontSizeViewModel
import com.mimeza.fromm.feature.favorite.FavoriteActivity
import com.mimeza.fromm.feature.favorite.screen.CloseEvent
import com.mimeza.fromm.feature.favorite.screen.FavoriteEvent
import com.mimeza.fromm.feature.favorite.screen.RestartEvent
import com.mimeza.fromm.feature.live.LiveActivity
import database.SupportDatabase
import density.DensityScale
import effects.KeepScreenOnEffect
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.z_2
import labels.Labeled
import mapper.PurchaseTicketMapper
import media.MediaState
import app.model.Country
import app.model.PhoneCountry
import tracking.StatementBinder
import tracking.TrackingEvent

/**
 * Single-argument callback shared by many call sites; [kind] selects what is done with [target].
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * If the target or argument has the wrong type for the chosen kind, the cast throws
     * ClassCastException before that branch does anything. Any kind outside 0 to 28, negative
     * values included, falls to the last branch and is treated as a font size event.
     */
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                val requester = target as PermissionRequester
                // Each map value is cast to Boolean. An empty map makes all() true, so a result
                // with no entries lands in onGranted here.
                val permissions = arg as Map<*, *>
                // Granted only when every requested permission was granted.
                if (permissions.values.all { it as Boolean }) {
                    requester.onGranted()
                } else {
                    requester.onDenied()
                }
                Unit
            }
            1 -> {
                val activity = target as FavoriteActivity
                // Only these two events are handled, and any other FavoriteEvent throws instead of
                // being ignored.
                when (arg as FavoriteEvent) {
                    CloseEvent -> activity.finish()
                    RestartEvent -> activity.appFeature.restartApp()
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            2 -> {
                val activity = target as LiveActivity
                arg as DisposableEffectScope
                // The flag is set as soon as the effect starts. The KeepScreenOnEffect built from
                // the same activity is handed back to the effect scope as this callback's result.
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                KeepScreenOnEffect(activity, 0)
            }
            3 -> {
                val counter = target as Ref.IntRef
                // The counter is read and then incremented. If it starts at 0, the first item
                // becomes "0:label" and the next "1:label", and sharing one IntRef across calls
                // keeps the numbering running.
                val item = arg as Labeled
                "${counter.element++}:${item.label()}"
            }
            4 -> (target as MediaState).select(arg as Int)
            // Kinds 5 to 8 and 10 pass target and argument unchanged to library helpers and return
            // the helpers' results as they are.
            5 -> CoroutinesRoom.Companion.a(target as Callable<*>, arg as TrackingEvent)
            6 -> RoomConnectionManager.a(target as RoomConnectionManager, arg as SupportDatabase)
            7 -> RoomSQLiteQuery.a(target as RoomSQLiteQuery, arg as StatementBinder)
            8 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d(target as Locale, arg as SupportDatabase)
            9 -> {
                // The exception is only checked for its type, and any IOException just sets the
                // flag on the cache object.
                val cache = target as d_2
                arg as IOException
                cache.G = true
                Unit
            }
            10 -> FirebaseSessionsComponent.MainModule.Companion.d(
                target as SessionDataSerializer,
                arg as CorruptionException,
            )
            11 -> {
                val controller = target as BottomSheetController
                arg as Throwable
                // Any failure closes the sheet by writing false to its visible state, and the
                // Throwable is not passed on.
                controller.visible.value = false
                Unit
            }
            12 -> {
                val density = target as DensityScale
                // The argument must be an Int but is never used, so every call returns the same
                // value: the negation of toPx(600).
                arg as Int
                -density.toPx(600)
            }
            13 -> {
                val application = target as FanApplication
                // Coming back within an hour with a valid session and ticket needs no reload.
                val needsReload =
                    if ((arg as Long) <= 3600000L) {
                        if (!application.tokenStorage.isTokenExpired()) {
                            val ticketDataModel =
                                (application.isCachedPurchaseTicketValidUseCase.b as SubscriptionRepositoryImpl)
                                    .purchaseTicketStorage
                                    .getPurchaseTicketDataModel()
                                    ?.second
                            val ticket = ticketDataModel?.let { PurchaseTicketMapper.toPurchaseTicket(it) }
                            !((ticket == null || ticket.expiresAt >= Date()) && !application.shouldReloadApp())
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                // The listener also receives true when the access token is empty, even if no
                // reload follows.
                application.onSessionChecked?.invoke(
                    needsReload || application.tokenStorage.getAccessToken().length == 0,
                )
                if (needsReload) {
                    // A pending resume suppresses the restart once. It is cleared below in either
                    // case, so the next reload check restarts normally.
                    if (application.pendingResume == null) {
                        application.restartApp()
                        // The stored reload flag is cleared after restarting, so the same flag
                        // does not force another reload on the next check.
                        if (application.shouldReloadApp()) {
                            (application.setShouldReloadAppUseCase.repository as CommonRepositoryImpl)
                                .appPreferences
                                .saveShouldReloadApp(false)
                        }
                    }
                    application.pendingResume = null
                }
                Unit
            }
            14 -> {
                (target as ArtiSettingsViewModel).handleIntent(arg as SettingMainIntent)
                Unit
            }
            15 -> {
                (target as ChatBackgroundViewModel).handleAction(arg as ChatBackgroundAction)
                Unit
            }
            16 -> {
                (target as FanChatSettingViewModel).onAction(arg as MainAction)
                Unit
            }
            17 -> {
                (target as EmailViewModel).handleAction(arg as EmailAction)
                Unit
            }
            18 -> {
                val dispatcher = target as IntroDispatcher
                // Kinds 18 and 19 only check the argument's type and then send a fixed action
                // object, so the argument carries no data.
                arg as z_2
                dispatcher.dispatch(IntroAction)
                Unit
            }
            19 -> {
                val viewModel = target as TermsViewModel
                arg as z_2
                viewModel.handleAction(TermsAction)
                Unit
            }
            20 -> {
                (target as VerifyEmailViewModel).handleAction(arg as VerifyEmailEffect)
                Unit
            }
            21 -> {
                val activity = target as PhoneActivity
                val nav = arg as ToHome
                if (nav !is ToHome) {
                    throw NoWhenBranchMatchedException()
                }
                // The result intent names FanHomeActivity and carries the marketing agreement
                // under "marketing_agree". The calling activity receives it with RESULT_OK once
                // this activity finishes.
                val intent = Intent(activity, FanHomeActivity::class.java)
                intent.putExtra("marketing_agree", nav.marketingAgree)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                Unit
            }
            22 -> {
                // Kinds 22 and 25 copy the code, name and dial code from the chosen PhoneCountry,
                // in that order, into the screen's select-country action.
                val country = arg as PhoneCountry
                (target as PhoneHomeViewModel).handleAction(
                    SelectCountryAction(country.countryCode, country.countryName, country.dialCode),
                )
                Unit
            }
            // Kinds 23, 24 and 28 wrap the raw argument in a new action object before dispatching
            // it.
            23 -> {
                (target as EditCountryStore).dispatch(EditCountryAction(arg as Country))
                Unit
            }
            24 -> {
                (target as EditGenderViewModel).handleAction(EditGenderAction(arg as FanProfile.Gender))
                Unit
            }
            25 -> {
                val country = arg as PhoneCountry
                (target as EditPhoneViewModel).handleAction(
                    OnSelectCountry(country.countryCode, country.countryName, country.dialCode),
                )
                Unit
            }
            26 -> {
                (target as AlarmViewModel).handleAction(arg as AlarmEvent)
                Unit
            }
            27 -> {
                (target as DisplayOptionsViewModel).handleAction(arg as DisplayOptionsAction)
                Unit
            }
            28 -> {
                (target as MyEmoticonViewModel).handleAction(OnAutoRenewalClick(arg as String))
                Unit
            }
            else -> {
                (target as FontSizeViewModel).handleAction(arg as FontSizeEvent)
                Unit
            }
        }
}
