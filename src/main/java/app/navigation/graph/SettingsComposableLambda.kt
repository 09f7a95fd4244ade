/*
 * Builds the Compose content for several destinations from one class, and tag picks the screen.
 * Tag 0 is the settings home, 1 the settings detail, 2 the image slider, 3 an audio slider row of
 * a paged list, and any other value the reply screen. The typed constructors fix tags 1, 2 and 4,
 * and the general constructor takes any tag, as used for 0 and 3. invoke casts the shared untyped
 * fields back to the types its branch expects, so each tag must be built with matching fields or a
 * cast throws. Most branches remember a handler in the composer and hand it to the screen.
 */
package app.navigation.graph

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import app.auth.ui.UrlProvider
import app.chat.model.ChatMessage
import app.dispatch.AppNavigator
import app.dispatch.DispatchContext
import app.dispatch.NavigationHandler
import app.settingsdata.SettingsRepository
import app.settingsdetail.SettingsDetailRoute
import app.settingsdetailnav.SettingsDetailNavHandler
import app.settingshome.SettingsHomeRoute
import app.settingsprefs.SettingsPreferences
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.component.ChatRoomEventHandler
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyScreen
import com.mimeza.fromm.feature.fan.settings.SettingsActivity
import com.mimeza.fromm.feature.mediabox.component.AudioSlider
import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderState
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderScreen
import java.util.Date

/**
 * Screen content lambdas of the navigation graph; [tag] selects the screen and
 * decides what each captured value holds.
 */
class SettingsComposableLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
  /**
   * Selects the branch of invoke and never changes after construction.
   */
  val tag: Int
  /**
   * These six fields hold different types depending on tag. For example, launcher is an
   * ExternalLinkLauncher for tags 0, 1, 2 and 4 but a String for tag 3.
   */
  val launcher: Any?
  val navController: Any?
  val first: Any?
  val host: Any?
  val second: Any?
  val extra: Any?
  val callback: Function<*>

  /**
   * Fixes tag 1 and stores onBack in first, the dispatch context in host, the repository in second
   * and the preferences in extra.
   */
  constructor(
    launcher: ExternalLinkLauncher,
    navController: NavHostController,
    onBack: () -> Unit,
    dispatchContext: DispatchContext,
    settingsRepository: SettingsRepository,
    settingsPreferences: SettingsPreferences,
    callback: (Any?) -> Unit,
  ) {
    tag = 1
    this.launcher = launcher
    this.navController = navController
    first = onBack
    host = dispatchContext
    second = settingsRepository
    extra = settingsPreferences
    this.callback = callback
  }

  /**
   * For tags 3 and above, entry is not a NavHostController argument: tag 3 gets a page index and
   * the other tags get a back stack entry. scope and changed are not read.
   */
  override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
    when (tag) {
      0 -> {
        composer as Composer
        // The remembered handler lives inside this replace group, so start and end must stay
        // paired around the rememberedValue and updateRememberedValue calls.
        composer.startReplaceGroup(506475397)
        // Uses or rather than || so every changedInstance call runs and records its input in the
        // composer. This keeps the slot layout identical from one composition to the next.
        val invalid = composer.changedInstance(navController as NavHostController) or
          composer.changedInstance(first as UrlProvider) or
          composer.changedInstance(launcher as ExternalLinkLauncher)
        val activity = second as SettingsActivity
        val invalidAll = invalid or composer.changedInstance(activity) or
          composer.changedInstance(host as DispatchContext)
        val controller = navController as NavHostController
        val urlProvider = first as UrlProvider
        val linkLauncher = launcher as ExternalLinkLauncher
        val dispatchContext = host as DispatchContext
        var handler = composer.rememberedValue()
        // Builds a new SettingsHomeNavHandler on the first composition, when nothing is remembered
        // yet, or when any of the five inputs changed. Otherwise the same instance is reused
        // across recompositions.
        if (invalidAll || handler === Composer.Empty) {
          val created = SettingsHomeNavHandler(controller, urlProvider, linkLauncher, activity, dispatchContext, 0)
          composer.updateRememberedValue(created)
          handler = created
        }
        composer.endReplaceGroup()
        // callback and extra are passed through to the route as they are and are not remembered.
        SettingsHomeRoute(
          null,
          handler as (Any?) -> Unit,
          callback as (Any?) -> Unit,
          extra as (Any?) -> Unit,
          composer,
          0,
        )
        return Unit
      }

      1 -> {
        composer as Composer
        composer.startReplaceGroup(-1312170188)
        val linkLauncher = launcher as ExternalLinkLauncher
        val invalid = composer.changedInstance(linkLauncher) or
          composer.changedInstance(navController as NavHostController) or
          // onBack is a lambda, so it is compared with changed, which uses equality, rather than
          // by instance.
          composer.changed(first as () -> Unit) or
          composer.changedInstance(host as DispatchContext) or
          composer.changedInstance(second as SettingsRepository) or
          composer.changedInstance(extra as SettingsPreferences)
        val controller = navController as NavHostController
        val onBack = first as () -> Unit
        val dispatchContext = host as DispatchContext
        val settingsRepository = second as SettingsRepository
        val settingsPreferences = extra as SettingsPreferences
        var handler = composer.rememberedValue()
        // The handler is rebuilt when any of the six captured inputs changed or when nothing is
        // remembered yet.
        if (invalid || handler === Composer.Empty) {
          val created = SettingsDetailNavHandler(
            linkLauncher,
            controller,
            onBack,
            dispatchContext,
            settingsRepository,
            settingsPreferences,
          )
          composer.updateRememberedValue(created)
          handler = created
        }
        composer.endReplaceGroup()
        SettingsDetailRoute(handler as (Any?) -> Unit, callback as (Any?) -> Unit, null, composer, 0)
        return Unit
      }

      2 -> {
        entry as NavBackStackEntry
        // Unlike the reply branch, which falls back to the current time, this branch has no
        // fallback when computing baseTime.
        val baseTime = com.bumptech.glide.c_2.B(entry, "baseTime").toLong()
        val text = first as String
        val subText = second as String
        composer as Composer
        composer.startReplaceGroup(1117147258)
        val controller = navController as NavHostController
        val invalidController = composer.changedInstance(controller)
        val linkLauncher = launcher as ExternalLinkLauncher
        val invalid = invalidController or composer.changedInstance(linkLauncher)
        // For tag 2, host holds an Activity, which the NavigationHandler receives alongside the
        // controller and the launcher.
        val activity = host as Activity
        val invalidAll = invalid or composer.changedInstance(activity)
        var handler = composer.rememberedValue()
        if (invalidAll || handler === Composer.Empty) {
          handler = NavigationHandler(controller, linkLauncher, activity, 1)
          composer.updateRememberedValue(handler)
        }
        composer.endReplaceGroup()
        ImageSliderScreen(
          baseTime,
          text,
          subText,
          true,
          handler as (Any?) -> Unit,
          callback as (Any?) -> Unit,
          extra as (Any?) -> Unit,
          null,
          composer,
          3072,
        )
        return Unit
      }

      3 -> {
        // For tag 3, entry carries the item index and navController carries LazyPagingItems rather
        // than a controller.
        val page = (entry as Number).toInt()
        val item = (navController as LazyPagingItems<*>)[page]
        // A null item, such as a placeholder, or an item that is not a ChatMessage renders nothing
        // for that index.
        val message = item as? ChatMessage
        if (message != null) {
          val createdAt = message.createdAt
          val duration = message.duration
          // Only createdAt and duration come from the message. The two strings, the playing state
          // and the three lambdas come from the captured fields.
          AudioSlider(
            first as String,
            launcher as String,
            second as AudioSliderState.PlayingState,
            createdAt,
            duration,
            host as () -> Unit,
            callback as () -> Unit,
            extra as () -> Unit,
            composer as Composer,
            0,
          )
        }
        return Unit
      }

      else -> {
        // Reached for tag 4 and for any tag outside 0 to 3.
        val linkLauncher = launcher as ExternalLinkLauncher
        val controller = navController as NavHostController
        val onEvent = extra as (Any?) -> Unit
        val context = host as Context
        entry as NavBackStackEntry
        val messageId = com.bumptech.glide.c_2.B(entry, "messageId")
        val bundle = entry.arguments
        // baseTime is optional here. With no arguments, no key, or a non-numeric string such as
        // "abc", toLongOrNull gives null and the date falls back to the current time; "1000" gives
        // Date(1000).
        val baseTime = bundle?.getString("baseTime")?.toLongOrNull()
        val date = if (baseTime != null) Date(baseTime) else Date()
        val text = first as String
        val subText = second as String
        val onAction = callback as (Any?) -> Unit
        composer as Composer
        // Two separate replace groups let the event handler and the navigator be rebuilt
        // independently. A new context or onEvent rebuilds only the event handler, and a new
        // controller or launcher rebuilds only the navigator.
        composer.startReplaceGroup(-1519213544)
        // onEvent is a lambda, so it is compared with changed, while context is compared by
        // instance.
        val invalidEvents = composer.changedInstance(context) or composer.changed(onEvent)
        var eventHandler = composer.rememberedValue()
        if (invalidEvents || eventHandler === Composer.Empty) {
          eventHandler = ChatRoomEventHandler(2, context, onEvent)
          composer.updateRememberedValue(eventHandler)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1519171695)
        val invalidNavigator = composer.changedInstance(controller) or composer.changedInstance(linkLauncher)
        var navigator = composer.rememberedValue()
        if (invalidNavigator || navigator === Composer.Empty) {
          navigator = AppNavigator(controller, linkLauncher, 4)
          composer.updateRememberedValue(navigator)
        }
        composer.endReplaceGroup()
        ReplyScreen(
          text,
          subText,
          messageId,
          date,
          null,
          onAction,
          eventHandler as (Any?) -> Unit,
          navigator as (Any?) -> Unit,
          composer,
          0,
        )
        return Unit
      }
    }
  }

  /**
   * General constructor that takes tag from the caller. It is the only way to build tags 0 and 3,
   * and it puts no typing on the fields.
   */
  constructor(
    navController: Any?,
    first: Any?,
    launcher: Any?,
    second: Any?,
    host: Any?,
    callback: Function<*>,
    extra: Function<*>,
    tag: Int,
  ) {
    this.tag = tag
    this.navController = navController
    this.first = first
    this.launcher = launcher
    this.second = second
    this.host = host
    this.callback = callback
    this.extra = extra
  }

  /**
   * Fixes tag 2 and stores the activity in host, where the image slider branch reads it.
   */
  constructor(
    first: String,
    second: String,
    navController: NavHostController,
    launcher: ExternalLinkLauncher,
    activity: Activity,
    callback: (Any?) -> Unit,
    extra: (Any?) -> Unit,
  ) {
    tag = 2
    this.first = first
    this.second = second
    this.navController = navController
    this.launcher = launcher
    host = activity
    this.callback = callback
    this.extra = extra
  }

  /**
   * Fixes tag 4 and stores the context in host, where the reply branch reads it.
   */
  constructor(
    first: String,
    second: String,
    callback: (Any?) -> Unit,
    context: Context,
    extra: (Any?) -> Unit,
    navController: NavHostController,
    launcher: ExternalLinkLauncher,
  ) {
    tag = 4
    this.first = first
    this.second = second
    this.callback = callback
    host = context
    this.extra = extra
    this.navController = navController
    this.launcher = launcher
  }
}
