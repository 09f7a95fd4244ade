/*
 * Packs many unrelated one-argument callbacks into one function type. The constructor stores a
 * captured object and an integer, and each call casts that object and the argument to the types
 * its branch expects. Most branches pass the argument as an action to a view model and return
 * Unit. Others return a value: a boolean match, a back-stack entry, a string description or an id.
 * If kind, payload type and argument type do not match, the call fails with a ClassCastException,
 * so callers must pair them exactly.
 */
package com.mimeza.fromm.feature.fan.settings.screen.global

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.webkit.WebView
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import animatedimage.AnimatedImageState
import animatedimage.AnimationIdle
import animatedimage.AnimationRunning
import animatedimage.AnimationStopped
import coil3.asDrawable
import coil3.compose.AsyncImagePainter
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.platform.web.CommonWebViewState
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.manager.GlobalPopupManager
import com.mimeza.fromm.feature.chat.FanChatActivity
import com.mimeza.fromm.feature.fan.auth.AuthActivity
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsAction
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsViewModel
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeAction
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeViewModel
import com.mimeza.fromm.feature.fan.settings.screen.terms.TermsAction
import com.mimeza.fromm.feature.fan.settings.screen.terms.TermsViewModel
import com.mimeza.fromm.feature.fan.settings.screen.version.VersionAction
import com.mimeza.fromm.feature.fan.settings.screen.version.VersionViewModel
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalAction
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalViewModel
import com.mimeza.fromm.feature.frienddetail.screen.goodbye.GoodbyeAction
import com.mimeza.fromm.feature.frienddetail.screen.goodbye.GoodbyeViewModel
import com.mimeza.fromm.feature.inappweb.web.InAppWebAction
import com.mimeza.fromm.feature.inappweb.web.InAppWebViewModel
import com.mimeza.fromm.feature.inappweb.web.WebError
import com.mimeza.fromm.feature.inappweb.web.WebLoaded
import com.mimeza.fromm.feature.inappweb.web.WebLoading
import com.mimeza.fromm.feature.live.screen.setup.LiveSetupViewModel
import com.mimeza.fromm.feature.live.screen.setup.SelectTarget
import com.mimeza.fromm.feature.ticket.screen.detail.LoadTicketDetail
import com.mimeza.fromm.feature.ticket.screen.detail.TicketDetailViewModel
import dailyrecord.DailyRecordStore
import emoticon.EmoticonItem
import emoticon.EmoticonList
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import paymentcomplete.PaymentCompletedViewModel
import ticketbenefit.TicketBenefitsGuideViewModel

/**
 * Single-argument callback shared by several screens; [kind] selects the behaviour and [payload]
 * is the captured object it works on.
 */
class GlobalSettingLambda(
    val payload: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds the navigation branch: the navigator becomes the payload and kind is fixed to 14.
     */
    constructor(
        navigator: Navigator<*>,
        navOptions: NavOptions?,
    ) : this(navigator, 14)

    /**
     * Branches share no state, and kind is a val, so a given instance always runs the same branch.
     * Any kind outside 0 to 24, including a negative one, falls through to the AuthActivity branch
     * at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> run {
                val viewModel = this.payload as GlobalSettingViewModel
                // Wraps the switch's new Boolean in OnClickToggle; a null or non-Boolean argument
                // throws before the view model is reached.
                viewModel.action(GlobalSettingScreenAction.OnClickToggle(p1 as Boolean))
                Unit
            }

            1 -> run {
                val viewModel = this.payload as SettingsViewModel
                viewModel.action(p1 as SettingsAction)
                Unit
            }

            2 -> run {
                val viewModel = this.payload as ScreenModeViewModel
                viewModel.action(p1 as ScreenModeAction)
                Unit
            }

            3 -> run {
                val viewModel = this.payload as TermsViewModel
                viewModel.action(p1 as TermsAction)
                Unit
            }

            4 -> run {
                val viewModel = this.payload as VersionViewModel
                viewModel.action(p1 as VersionAction)
                Unit
            }

            5 -> run {
                val viewModel = this.payload as WithdrawalViewModel
                viewModel.action(p1 as WithdrawalAction)
                Unit
            }

            6 -> run {
                val viewModel = this.payload as GoodbyeViewModel
                viewModel.action(p1 as GoodbyeAction)
                Unit
            }

            7 -> run {
                val webView = this.payload as WebView
                // The context is only type-checked; the branch returns the captured WebView as it
                // is.
                p1 as Context
                webView
            }

            8 -> run {
                val viewModel = this.payload as InAppWebViewModel
                val state = p1 as CommonWebViewState
                // Maps the state by ordinal, not by constant: 0 gives WebLoading, 1 WebLoaded and
                // 2 WebError. Any further ordinal throws NoWhenBranchMatchedException, so
                // reordering or adding constants changes the result.
                val webAction: InAppWebAction = when (state.ordinal) {
                    0 -> WebLoading
                    1 -> WebLoaded
                    2 -> WebError
                    else -> throw NoWhenBranchMatchedException()
                }
                viewModel.action(webAction)
                Unit
            }

            9 -> run {
                val viewModel = this.payload as LiveSetupViewModel
                val target = p1 as RoomInfo.Target
                viewModel.sendAction(SelectTarget(target))
                Unit
            }

            10 -> run {
                val targets = this.payload as ArrayList<*>
                val target = p1 as RoomInfo.Target
                // True only when the list holds exactly one element and that element equals the
                // target. A list [A] with target A gives true, while [A, B] or an empty list gives
                // false.
                targets.size == 1 && targets.contains(target)
            }

            11 -> run {
                val viewModel = this.payload as TicketDetailViewModel
                // The scope argument is only type-checked; the load itself is sent through the
                // view model.
                p1 as CoroutineScope
                viewModel.sendAction(LoadTicketDetail)
                Unit
            }

            12 -> run {
                val contextHolder = this.payload as GlobalPopupManager
                val dialog = p1 as DialogFragment
                // The dialog is dismissed before the application scope is reset and dependencies
                // are rebuilt. The cast throws if the manager's context is not the FanApplication
                // instance.
                dialog.dismiss()
                val application = contextHolder.context as Context as FanApplication
                application.resetScope()
                application.initDependencies()
                Unit
            }

            13 -> run {
                val viewModel = this.payload as TicketBenefitsGuideViewModel
                val scope = p1 as LifecycleStartStopEffectScope
                // Tracks a page-view event each time the start/stop effect starts; the stop
                // callback does nothing.
                viewModel.analytics.track(null, EventAction.VIEW_PAGE.toEventName("ticket_benefits_guide"))
                scope.onStopOrDispose { }
            }

            14 -> run {
                val navigator = this.payload as Navigator<NavDestination>
                val backStackEntry = p1 as NavBackStackEntry
                // Returns null when the entry has no destination or when c returns null for it. If
                // c returns the same destination, the original entry is reused. Otherwise a new
                // entry is created for the returned destination, with that destination's default
                // arguments added to the old entry's arguments.
                val destination: NavDestination? = backStackEntry.destination
                if (destination != null) {
                    backStackEntry.arguments
                    val navigated = navigator.c(destination)
                    if (navigated != null) {
                        if (navigated == destination) backStackEntry else {
                            navigator.state.createBackStackEntry(
                                navigated,
                                navigated.addInDefaultArgs(backStackEntry.arguments)
                            )
                        }
                    } else null
                } else null
            }

            15 -> run {
                val activity = this.payload as FanChatActivity
                val url = p1 as String
                // Opens the string as a URL through the activity's app feature, passing the
                // activity itself as the context.
                activity.appFeature.openUrl(url, activity)
                Unit
            }

            16 -> run {
                val viewModel = this.payload as PaymentCompletedViewModel
                val scope = p1 as LifecycleStartStopEffectScope
                viewModel.analytics.track(null, EventAction.VIEW_PAGE.toEventName("payment_completed"))
                scope.onStopOrDispose { }
            }

            17 -> run {
                val recordStore = this.payload as DailyRecordStore
                val preferences = p1 as MutablePreferences
                val countKey = DailyRecordStore.COUNT_KEY
                var count = 0L
                // Keep only today's entry in every set-valued key and count the keys that still have one.
                for (entry in preferences.asMap().entries) {
                    // Only set-valued entries are touched; the count key holds a Long, so the loop
                    // skips it and the step after the loop sets it.
                    if (entry.value is Set<*>) {
                        val key = entry.key as Preferences.Key<Set<String>>
                        val value = entry.value as Set<*>
                        // The date is formatted with the store's own formatter, so it matches only
                        // sets written in the same format.
                        val today = recordStore.formatDate(System.currentTimeMillis())
                        if (value.contains(today)) {
                            preferences[key] = java.util.Set.of(today)
                            count += 1L
                            continue
                        }
                        // A set without today's date is removed whole, so a key holding only
                        // earlier dates disappears.
                        preferences.remove(key)
                    }
                }
                // Example: with three set keys, two holding today's date, the loop leaves two
                // one-element sets and stores 2 under the count key. If none holds it, the count
                // key is removed rather than stored as 0.
                if (count == 0L) {
                    preferences.remove(countKey)
                } else {
                    preferences[countKey] = count
                }
                null
            }

            18 -> run {
                val imageState = this.payload as AnimatedImageState
                val painterState = p1 as AsyncImagePainter.State
                val stopped = AnimationStopped
                // Loading and empty painter states fall through both checks and leave the status
                // unchanged.
                if (painterState is AsyncImagePainter.State.Success) {
                    // Only an idle status advances on success, so a later success while running or
                    // stopped changes nothing. An error, by contrast, stops the animation from any
                    // status.
                    if (imageState.status.value == AnimationIdle) {
                        val result = painterState.result
                        val drawable: Drawable = result.image.asDrawable(result.request.context.resources)
                        val animatable = drawable as? Animatable
                        if (animatable != null) {
                            // A new run starts with loop count 0 and no job before the status
                            // becomes running with the drawable's Animatable.
                            imageState.loopCount = 0
                            imageState.animationJob = null
                            imageState.updateStatus(AnimationRunning(animatable))
                        } else {
                            // A successful image whose drawable is not Animatable is marked
                            // stopped at once.
                            imageState.updateStatus(stopped)
                        }
                    }
                } else if (painterState is AsyncImagePainter.State.Error) {
                    imageState.updateStatus(stopped)
                }
                Unit
            }

            19 -> run {
                // Prints a collection that contains itself as "(this Collection)" instead of
                // recursing into its own toString.
                if (p1 === this.payload as AbstractCollection<*>) "(this Collection)" else p1.toString()
            }

            20 -> run {
                val map = this.payload as AbstractMap<*, *>
                val e = p1 as Map.Entry<*, *>
                // Applies the same self-reference guard to both key and value: a map m holding k
                // mapped to m prints "k=(this Map)".
                StringBuilder()
                    .append(if (e.key === map) "(this Map)" else e.key.toString())
                    .append('=')
                    .append(
                        if (e.value !== map) {
                            e.value.toString()
                        } else {
                            "(this Map)"
                        }
                    )
                    .toString()
            }

            21 -> run {
                val descriptor = this.payload as SerialDescriptorImpl
                // Describes one element as its name, a colon and its descriptor's serial name. A
                // position outside the element range throws.
                val position = p1 as Int
                "${descriptor.elementNames[position]}: ${descriptor.elementDescriptors[position].serialName}"
            }

            22 -> run {
                val serializer = this.payload as ObjectSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                // Copies the object serializer's annotations onto the descriptor being built.
                builder.annotations = serializer._annotations
                Unit
            }

            23 -> run {
                val descriptor = this.payload as PluginGeneratedSerialDescriptor
                // Gives the same element description as kind 21, read from a plugin-generated
                // descriptor.
                val index = p1 as Int
                "${descriptor.names[index]}: ${descriptor.getElementDescriptor(index).serialName}"
            }

            24 -> run {
                val results = this.payload as EmoticonList
                // Returns the id of the item at the index. An index past the list, or an item that
                // is not an Emoticon, throws.
                val index = p1 as Int
                (results.items[index] as EmoticonItem.Emoticon).id
            }

            else -> run {
                val activity = this.payload as AuthActivity
                val url = p1 as String
                // Opens URLs the same way as kind 15, but with AuthActivity as the payload.
                activity.appFeature.openUrl(url, activity)
                Unit
            }
        }
    }
}
