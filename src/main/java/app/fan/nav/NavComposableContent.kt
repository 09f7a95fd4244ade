/*
 * Composes the screen for one navigation destination. It is a QuadFunction called with scope,
 * entry, composer and changed, and `kind` picks one of six branches. Each branch casts the
 * captured fields to the types its screen needs, reuses or rebuilds one callback through the
 * composer, calls the screen and returns UnitValue.INSTANCE. The same field holds a different type
 * in each branch, so `kind` must match the values passed in, or a cast throws ClassCastException.
 */
package app.fan.nav

import activityactions.ActivityAction
import activityactions.ActivityNavAction
import android.app.Activity
import androidx.compose.animation.core.N_2
import androidx.compose.animation.f_2
import androidx.compose.runtime.N0_2
import androidx.compose.runtime.Z_2
import androidx.compose.runtime.internal.g_2
import androidx.compose.runtime.n_2
import androidx.navigation.compose.o_2
import callbacks.BoundAction
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.OthersProfileLauncher
import com.mimeza.fromm.feature.inappweb.InAppWebHandler
import com.mimeza.fromm.feature.live.screen.playback.PlaybackScreens
import com.mimeza.fromm.feature.live.utils.LivePlayerManager
import compat.TypefaceImpl
import fn.NullaryFunction
import fn.QuadFunction
import fn.UnaryFunction
import home.HomeNavigator
import navactions.NavigateAction
import navactions.RouteAction
import navgraph.BackStackEntry
import navgraph.RouteController
import playerstate.PlayerState
import profile.OthersProfileScreens
import screenactions.ScreenActions
import screens.FeatureScreens
import screenstate.ScreenState
import units.UnitValue
import url.UrlManager
import web.InAppWebScreens

/**
 * Content of a navigation destination; [kind] selects which screen is composed
 * from the captured arguments.
 */
class NavComposableContent(
	@JvmField val routeArg: Any?,
	@JvmField val viewModel: Any?,
	@JvmField val contextArg: Any?,
	@JvmField val stateArg: Any?,
	@JvmField val activityArg: Any?,
	@JvmField val kind: Int
) : QuadFunction {
	/**
	 * Drops externalLinkLauncher and fixes kind to 0, so the remaining arguments land in the exact
	 * slots that branch 0 casts.
	 */
	constructor(
		externalLinkLauncher: ExternalLinkLauncher,
		routeArg: String,
		urlManager: UrlManager,
		contextArg: InAppWebHandler,
		stateArg: HomeNavigator,
		activityArg: FanHomeActivity
	) : this(routeArg, urlManager, contextArg, stateArg, activityArg, 0)

	/**
	 * The changed argument is never read, and scope is used only by the fallback branch.
	 */
	override fun invoke(
			scope: Any?,
			entry: Any?,
			composer: Any?,
			changed: Any?
		): Any? {
		when (kind) {
			0 -> {
				val route = routeArg as String
				val urlManager = viewModel as UrlManager
				val webHandler = contextArg as InAppWebHandler
				val composerImpl = composer as n_2
				composerImpl.U(-667120108)
				val navigator = stateArg as HomeNavigator
				val navigatorChanged = composerImpl.i(navigator)
				val activity = activityArg as FanHomeActivity
				// Uses the non-short-circuit `or`, so the second check on activity runs even when
				// the navigator check already reports a change.
				val invalid = navigatorChanged or composerImpl.i(activity)
				// A new BoundAction is built only when a checked input changed or the stored slot
				// still holds androidx.compose.runtime.i.a; otherwise the stored instance is
				// reused.
				var remembered = composerImpl.I()
				if (invalid || remembered === androidx.compose.runtime.i.a) {
					remembered = BoundAction(3, navigator, activity)
					composerImpl.f0(remembered)
				}
				val onClose = remembered as NullaryFunction
				composerImpl.p(false)
				InAppWebScreens.InAppWebScreen(route, urlManager, webHandler, onClose, composerImpl, 0)
				return UnitValue.INSTANCE
			}

			1 -> {
				val backStackEntry = entry as BackStackEntry
				val launcher = stateArg as ExternalLinkLauncher
				val navController = contextArg as RouteController
				val profileLauncher = viewModel as OthersProfileLauncher
				// A null bundle and a bundle without "id" both lead to the captured routeArg.
				val bundle = backStackEntry.savedState.readArguments()
				// Falls back to the captured id when the entry carries none
				val id = bundle?.getString("id") ?: (routeArg as String)
				val composerImpl = composer as n_2
				composerImpl.U(-96404157)
				// All three checks always run because `or` does not short-circuit; the
				// NavigateAction is rebuilt if any one of them reports a change.
				val invalid = composerImpl.i(profileLauncher) or composerImpl.i(navController) or composerImpl.i(launcher)
				var remembered = composerImpl.I()
				if (invalid || remembered === androidx.compose.runtime.i.a) {
					remembered = NavigateAction(profileLauncher, navController, launcher, 0)
					composerImpl.f0(remembered)
				}
				val onNavigate = remembered as UnaryFunction
				composerImpl.p(false)
				// activityArg is passed straight through without being remembered, unlike
				// onNavigate.
				OthersProfileScreens.OthersProfileScreen(id, onNavigate, activityArg as UnaryFunction, null, composerImpl, 0)
				return UnitValue.INSTANCE
			}

			2 -> {
				val screenState = routeArg as ScreenState
				val screenActions = viewModel as ScreenActions
				val composerImpl = composer as n_2
				composerImpl.U(-1875350516)
				val activity = contextArg as Activity
				val activityChanged = composerImpl.i(activity)
				val navController = stateArg as RouteController
				// Both checks always run, and the ActivityNavAction is rebuilt if either the
				// activity or the controller differs.
				val invalid = activityChanged or composerImpl.i(navController)
				var remembered = composerImpl.I()
				if (invalid || remembered === androidx.compose.runtime.i.a) {
					remembered = ActivityNavAction(activity, navController, 0)
					composerImpl.f0(remembered)
				}
				val onAction = remembered as UnaryFunction
				composerImpl.p(false)
				// This branch passes 512 as the final flags argument, where every other screen
				// call passes 0.
				FeatureScreens.FeatureScreen(null, screenState, screenActions, onAction, activityArg as UnaryFunction, composerImpl, 512)
				return UnitValue.INSTANCE
			}

			3 -> {
				val backStackEntry = entry as BackStackEntry
				val channelId = com.bumptech.glide.c_2.B(backStackEntry, "channelId")
				val liveRoomId = com.bumptech.glide.c_2.B(backStackEntry, "liveRoomId")
				// The order is channelId first and liveRoomId second; PlaybackScreen receives them
				// as this single pair.
				val pair = Pair(channelId, liveRoomId)
				val playerManager = routeArg as LivePlayerManager
				val playerState = viewModel as PlayerState
				val composerImpl = composer as n_2
				composerImpl.U(-1875237818)
				val activity = contextArg as Activity
				val activityChanged = composerImpl.i(activity)
				var remembered = composerImpl.I()
				// Only the activity is checked here, so a different playerManager or playerState
				// never rebuilds the ActivityAction.
				if (activityChanged || remembered === androidx.compose.runtime.i.a) {
					remembered = ActivityAction(activity, 1)
					composerImpl.f0(remembered)
				}
				val onAction = remembered as UnaryFunction
				composerImpl.p(false)
				PlaybackScreens.PlaybackScreen(
					null,
					pair,
					playerManager,
					playerState,
					onAction,
					stateArg as UnaryFunction,
					activityArg as UnaryFunction,
					composerImpl,
					0
				)
				return UnitValue.INSTANCE
			}

			4 -> {
				val route = routeArg as String
				val pageArg = contextArg as String
				val composerImpl = composer as n_2
				composerImpl.U(1117111474)
				val onBack = stateArg as NullaryFunction
				// onBack is checked with g while navController is checked with i; either change
				// rebuilds the RouteAction.
				val onBackChanged = composerImpl.g(onBack)
				val navController = activityArg as RouteController
				val invalid = onBackChanged or composerImpl.i(navController)
				var remembered = composerImpl.I()
				if (invalid || remembered === androidx.compose.runtime.i.a) {
					remembered = RouteAction(2, onBack, navController)
					composerImpl.f0(remembered)
				}
				val onNavigate = remembered as UnaryFunction
				composerImpl.p(false)
				TypefaceImpl.DetailScreen(route, pageArg, onNavigate, null, composerImpl, 0)
				return UnitValue.INSTANCE
			}

			else -> {
				val animatedScope = scope as f_2
				var backStackEntry: BackStackEntry? = entry as BackStackEntry
				// True when the entry held in routeArg's `c` value equals the captured viewModel
				// entry; in that case no back-stack lookup happens.
				val isCurrent = (routeArg as N_2).c.value == (viewModel as BackStackEntry?)
				// While not yet settled, resolve the entry to the latest matching one in the back stack
				if (!((stateArg as Z_2).value as Boolean) && !isCurrent) {
					val entries = (activityArg as N0_2).value as List<*>
					// Walks the list from its end, so when several entries are equal to the given
					// one, the last such element is kept. For example, with [A, B, A2] where A2
					// equals the entry, A2 is found first.
					val iterator = entries.listIterator(entries.size)
					var match: Any? = null
					while (iterator.hasPrevious()) {
						val candidate = iterator.previous()
						if (backStackEntry == candidate as BackStackEntry) {
							match = candidate
							break
						}
					}
					// If no element matches, the entry becomes null and nothing is composed for it
					// below.
					backStackEntry = match as BackStackEntry?
				}
				val composerImpl = composer as n_2
				// Each outcome opens its own keyed group, and both paths reach the single close
				// call after the if.
				if (backStackEntry == null) {
					composerImpl.U(105930796)
				} else {
					composerImpl.U(-1520603531)
					o_2.b(
						backStackEntry,
						contextArg as androidx.compose.runtime.saveable.c_2,
						g_2.d(-1263531443, androidx.navigation.compose.m_2(backStackEntry, animatedScope), composerImpl),
						composerImpl,
						384
					)
				}
				composerImpl.p(false)
				return UnitValue.INSTANCE
			}
		}
	}

}
