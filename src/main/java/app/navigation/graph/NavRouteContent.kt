/*
 * Composes one of seven destinations chosen by screenType: settings (0), live setup (1), live room
 * (2), a single paged media item (3), ticket detail (4), image upload (5), and a detail screen for
 * any other value. The untyped slots extra1, extra2, extra3 and navigator carry each destination's
 * inputs and are cast back inside c, so each constructor must store the types its branch expects.
 * c reads the back-stack entry or page index from p2 and the composer from p3. Most branches build
 * a handler from their inputs, build it again only when an input changes, and hand it to the
 * screen together with extra3.
 */
package app.navigation.graph

import Wc.r_2
import activityactions.ActivityAction
import activityactions.ActivityNavAction
import android.app.Activity
import android.os.BaseBundle
import androidx.compose.runtime.n_2
import androidx.paging.compose.b_2
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.UploadImageScreen
import com.mimeza.fromm.feature.fan.settings.SettingsActivity
import com.mimeza.fromm.feature.fan.settings.screen.alarm.CallbackAction
import com.mimeza.fromm.feature.live.screen.setup.LiveSetupScreen
import com.mimeza.fromm.feature.live.utils.LiveRoomHelper
import com.mimeza.fromm.feature.mediabox.component.ImageMediaContent
import com.mimeza.fromm.feature.mediabox.component.VideoMediaContent
import h2.y_2
import imageupload.ImageUploadCallbacks
import kd.k_2
import kd.p_2
import liveroom.LiveRoomScreen
import livesetup.LiveSetupArgs
import livesetup.LiveSetupRoute
import media.ImageMedia
import media.MediaItem
import media.VideoMedia
import routehandlers.RouteHandler
import routescreens.RouteDetailScreen
import screens.TicketDetailScreen
import settingsnav.SettingsCallbacks
import settingsscreen.SettingsScreen

/**
 * Composable navigation destination; [screenType] selects which screen is rendered.
 */
class NavRouteContent : p_2 {
    /**
     * The LiveSetupRoute constructor fixes this at 1 and the image-upload constructor fixes it at
     * 5, while the two generic constructors take it as an argument. Any value outside 0 to 5
     * reaches the else branch.
     */
    val screenType: Int
    /**
     * These slots are typed Any? because each branch casts them to different types. If a
     * constructor stores types that do not match its screenType, c fails with ClassCastException.
     */
    val extra1: Any?
    val extra2: Any?
    val navigator: Any?
    val extra3: Any?

    constructor(args: LiveSetupRoute, activity: Activity, navigator: y_2, onClose: k_2) {
        screenType = 1
        extra1 = args
        extra2 = activity
        this.navigator = navigator
        extra3 = onClose
    }

    /**
     * The launcher goes into extra1 and the callbacks into extra2, matching the casts in branch 5.
     * extra3 becomes the back callback given to UploadImageScreen.
     */
    constructor(navigator: y_2, callbacks: ImageUploadCallbacks, linkLauncher: ExternalLinkLauncher, onBack: k_2) {
        screenType = 5
        this.navigator = navigator
        extra2 = callbacks
        extra1 = linkLauncher
        extra3 = onBack
    }

    constructor(extra1: Any?, navigator: y_2, extra2: Any?, extra3: k_2, screenType: Int) {
        this.screenType = screenType
        this.extra1 = extra1
        this.navigator = navigator
        this.extra2 = extra2
        this.extra3 = extra3
    }

    /**
     * Unlike the other generic constructor, this one accepts a navigator of any type. Branches 2
     * and 3 need this because they cast navigator to k_2 rather than y_2.
     */
    constructor(extra1: Any?, extra2: Any?, extra3: Any?, navigator: Any?, screenType: Int) {
        this.screenType = screenType
        this.extra1 = extra1
        this.extra2 = extra2
        this.extra3 = extra3
        this.navigator = navigator
    }

    override fun c(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        when (screenType) {
            0 -> {
                val composer = p3 as n_2
                composer.U(506745885)
                val linkLauncher = extra1 as ExternalLinkLauncher
                val changed = composer.i(linkLauncher)
                val activity = extra2 as SettingsActivity
                // Kotlin's infix or evaluates both sides, so all four inputs are checked on every
                // call. A change in any one of them leads to a new SettingsRouteHandler.
                val changed1 = changed or composer.i(activity)
                val callbacks = extra3 as SettingsCallbacks
                val changed2 = changed1 or composer.i(callbacks)
                val navController = navigator as y_2
                val changed3 = changed2 or composer.i(navController)
                // Reuse the remembered handler unless one of its inputs changed
                var handlerState = composer.I()
                if (changed3 || handlerState === androidx.compose.runtime.i.a) {
                    handlerState = SettingsRouteHandler(linkLauncher, activity, callbacks, navController)
                    composer.f0(handlerState)
                }
                composer.p(false)
                SettingsScreen(null, handlerState as k_2, composer, 0)
            }

            1 -> {
                val args = extra1 as LiveSetupArgs
                // The fields of the setup args are unpacked and passed to LiveSetupScreen one by
                // one, followed by the handler and extra3 as the close callback.
                val title = args.title
                val description = args.description
                val thumbnailUrl = args.thumbnailUrl
                val isEnabled = args.isEnabled
                val isVisible = args.isVisible
                val items = args.items
                val note = args.note
                val composer = p3 as n_2
                composer.U(-1875293770)
                val activity = extra2 as Activity
                val changed = composer.i(activity)
                val navController = navigator as y_2
                val changed1 = changed or composer.i(navController)
                var handlerState = composer.I()
                if (changed1 || handlerState === androidx.compose.runtime.i.a) {
                    // Mode 1 of ActivityNavAction depends on both the activity and the
                    // navController, so a change in either one rebuilds it.
                    handlerState = ActivityNavAction(activity, navController, 1)
                    composer.f0(handlerState)
                }
                composer.p(false)
                LiveSetupScreen(
                    null, title, description, thumbnailUrl, isEnabled, isVisible, items, note,
                    handlerState as k_2, extra3 as k_2, composer, 0
                )
            }

            2 -> {
                val entry = p2 as h2.i
                val channelId = com.bumptech.glide.c_2.B(entry, "channelId")
                val liveRoomId = com.bumptech.glide.c_2.B(entry, "liveRoomId")
                // The channel id and the live room id read from the entry travel together as one
                // Pair, with the channel id first.
                val roomIds = Pair(channelId, liveRoomId)
                val helper = extra1 as LiveRoomHelper
                val composer = p3 as n_2
                composer.U(-1875264249)
                val activity = extra2 as Activity
                val changed = composer.i(activity)
                var handlerState = composer.I()
                // Only the activity is checked here. The helper, extra3 and navigator go straight
                // to LiveRoomScreen.
                if (changed || handlerState === androidx.compose.runtime.i.a) {
                    handlerState = ActivityAction(activity, 0)
                    composer.f0(handlerState)
                }
                composer.p(false)
                LiveRoomScreen(null, roomIds, helper, handlerState as k_2, extra3 as k_2, navigator as k_2, composer, 0)
            }

            3 -> {
                val title = extra2 as String
                // Here p2 is a page index: a p2 of 3 looks up index 3 in extra1. A null item, or
                // an item of neither media type, takes the empty branch.
                val page = (p2 as Number).toInt()
                val composer = p3 as n_2
                val onNavigate = navigator as k_2
                val item = (extra1 as b_2).b(page) as MediaItem?
                if (item is ImageMedia) {
                    composer.U(1754587760)
                    ImageMediaContent(item.imageUri, title, item.timestamp, extra3 as k_2, composer, 0)
                    composer.p(false)
                } else if (item is VideoMedia) {
                    composer.U(1754923862)
                    val videoUri = item.videoUri
                    val duration = item.duration
                    val thumbnailUri = item.thumbnailUri
                    val timestamp = item.timestamp
                    composer.U(1026452093)
                    val changed = composer.g(onNavigate)
                    var handler = composer.I()
                    if (changed || handler === androidx.compose.runtime.i.a) {
                        // The video handler wraps the navigator callback with mode 11 and is
                        // rebuilt only when that callback changes.
                        handler = CallbackAction(onNavigate, 11)
                        composer.f0(handler)
                    }
                    composer.p(false)
                    VideoMediaContent(
                        videoUri, thumbnailUri, duration, title, timestamp,
                        handler as k_2, extra3 as k_2, composer, 0
                    )
                    composer.p(false)
                } else {
                    composer.U(1755433099)
                    composer.p(false)
                }
            }

            4 -> {
                val entry = p2 as h2.i
                val title = extra2 as String
                val navController = navigator as y_2
                val linkLauncher = extra1 as ExternalLinkLauncher
                val bundle: BaseBundle? = entry.C.a()
                // A missing bundle or key gives an empty ticket id instead of null.
                val ticketId = bundle?.getString("ticketId") ?: ""
                val composer = p3 as n_2
                composer.U(-220846914)
                // The title is checked with g, while the controller and launcher are checked with
                // i. All three feed the RouteHandler built with mode 12.
                val changed = composer.i(navController) or composer.i(linkLauncher) or composer.g(title)
                var handler = composer.I()
                if (changed || handler === androidx.compose.runtime.i.a) {
                    handler = RouteHandler(navController, linkLauncher, title, 12)
                    composer.f0(handler)
                }
                composer.p(false)
                TicketDetailScreen(ticketId, null, handler as k_2, extra3 as k_2, composer, 0)
            }

            5 -> {
                val entry = p2 as h2.i
                val linkLauncher = extra1 as ExternalLinkLauncher
                val callbacks = extra2 as ImageUploadCallbacks
                val navController = navigator as y_2
                val composer = p3 as n_2
                // If this lookup returns null, the branch composes nothing for this destination.
                val activity = composer.k(androidx.activity.compose.e_2.a) as Activity?
                if (activity != null) {
                    val bundle: BaseBundle? = entry.C.a()
                    // A missing bundle or key gives an empty string, which is still passed with
                    // the comma delimiter to ae.k_2.U0.
                    val imageUris = bundle?.getString("imageUris") ?: ""
                    val uriList = ae.k_2.U0(imageUris, arrayOf(","), 6)
                    composer.U(-1519053699)
                    val changed = composer.i(navController) or composer.i(callbacks) or composer.i(linkLauncher)
                    var handler = composer.I()
                    if (changed || handler === androidx.compose.runtime.i.a) {
                        // This RouteHandler overload takes no mode number, unlike the one in the
                        // ticket branch.
                        handler = RouteHandler(navController, callbacks, linkLauncher)
                        composer.f0(handler)
                    }
                    composer.p(false)
                    UploadImageScreen(activity, uriList, handler as k_2, extra3 as k_2, null, composer, 0)
                }
            }

            else -> {
                // In the fallback branch, extra1 is the text shown, and extra2 and extra3 are two
                // callbacks for RouteDetailScreen. Only navigator feeds the NavControllerAction.
                val text = extra1 as String
                val composer = p3 as n_2
                composer.U(-1892568529)
                val navController = navigator as y_2
                val changed = composer.i(navController)
                var handler = composer.I()
                if (changed || handler === androidx.compose.runtime.i.a) {
                    handler = NavControllerAction(navController, 10)
                    composer.f0(handler)
                }
                composer.p(false)
                RouteDetailScreen(text, null, handler as k_2, extra2 as k_2, extra3 as k_2, composer, 0)
            }
        }
        // Every branch returns r_2.a, including branch 5 when no Activity was found.
        return r_2.a
    }
}
