/*
 * Sets up the setup screen's side effects when it is invoked with a coroutine scope. Three
 * collectors on handler.effect each handle one kind of value. Navigation effects go to onNavigate.
 * SetupAction values go to a KeyboardAndSheetEffect built from the two sheet controllers, the
 * keyboard controller and the state holder. Result effects go to a ResultEffect. It then builds
 * SetupLaunchParams, including a localized default title made from the nickname and today's UTC
 * date, and dispatches them to the handler. Every coroutine runs on Dispatchers.Main.immediate,
 * and the collectors are launched before the launch params are dispatched.
 */
package com.mimeza.fromm.feature.live.screen.setup

import android.content.Context
import androidx.compose.runtime.Z_2
import androidx.compose.ui.platform.K0_2
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.live.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SetUpScreenEffects(
    val handler: SetupActions,
    val onNavigate: (SetUpEffect.Navigation) -> Unit,
    val nickname: String?,
    val profileUrl: String?,
    val context: Context,
    val canEdit: Boolean,
    val isShared: Boolean,
    val targets: ArrayList<RoomInfo.Target>,
    val primarySheet: BottomSheetController,
    val keyboardController: K0_2,
    val secondarySheet: BottomSheetController,
    val stateHolder: Z_2,
    val onResult: (SetUpEffect.Result) -> Unit
) :
    (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main.immediate) {
            // The cast always succeeds, because the filter forwards only Navigation values.
            handler.effect.collect(NavigationEffectFilter { onNavigate(it as SetUpEffect.Navigation) })
        }
        val keyboardAndSheetEffect = KeyboardAndSheetEffect(
            primarySheet,
            keyboardController,
            secondarySheet,
            stateHolder
        )
        scope.launch(Dispatchers.Main.immediate) {
            handler.effect.collect(ConfirmEffectFilter { keyboardAndSheetEffect(it as SetupAction) })
        }
        val resultEffect = ResultEffect(onResult, handler)
        scope.launch(Dispatchers.Main.immediate) {
            handler.effect.filterIsInstance<SetUpEffect.Result>().collect { resultEffect(it) }
        }
        val date = Date()
        // Today's date in UTC, used in the default live title
        val today = kotlin.runCatching {
            SimpleDateFormat(
                "yyMMdd",
                Locale.US
            ).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
                .format(date)
        }.getOrElse { "" }
        val launchParams = SetupLaunchParams(
            nickname,
            profileUrl,
            context.getString(R.string.my_live_default_title, nickname, today),
            canEdit,
            isShared,
            targets
        )
        // This dispatch is launched after the three collectors, so they are already started when
        // the handler receives the launch params.
        scope.launch(Dispatchers.Main.immediate) {
            handler.dispatch(launchParams)
        }
    }
}
