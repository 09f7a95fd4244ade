/*
 * Turns one integer kind, picked at construction, into one of several unrelated callbacks, all
 * behind a single function object. Each call to invoke casts the three captured values (host,
 * feature, extra) and the argument to the types that kind expects, then acts on them. Kinds 0, 1,
 * 9 and 12 to 15 route screen events to a RouteController, an ExternalLinkLauncher or an activity.
 * Kinds 7, 11 and the fallback fill lazy list or grid scopes, kinds 3, 5 and 6 forward to database
 * helpers, kinds 2 and 4 register lifecycle observers, and kind 8 builds an EmailChanged event.
 * Each kind must be paired with captures of the matching types, or the casts throw
 * ClassCastException.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.D_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LifecycleOwner
import androidx.room.support.AutoClosingRoomOpenHelper
import app.compose.lambda.ComposeLambdaDispatcher
import chatmodel.EmoticonPackView
import app.tracking.event.ChatRoomData
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.core.platform.lifecycle.ScopedLifecycleObserver
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiEmoticonDao_Impl
import com.mimeza.fromm.data.datasource.db.dao.fan.FanEmoticonDao_Impl
import com.mimeza.fromm.data.datasource.db.entity.common.DownloadedEmoticonPackEntity
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.fan.ui.splash.SplashDialogCallback
import com.mimeza.fromm.feature.chat.component.emoticon.select.component.EmoticonGridLambda1
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatAction
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomClose
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomToDefaultScreen
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.PlaybackState
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.PlayerState
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToContextAction
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToImageSlider
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToReply
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ToUploadVideo
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.UploadImageBack
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.UploadImageDone
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.UploadImageNav
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.UploadImageToDefaultScreen
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailBack
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailEffect
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailSelect
import com.mimeza.fromm.feature.chat.screen.fan.emoticondetail.EmoticonDetailToDefaultScreen
import com.mimeza.fromm.feature.fan.auth.route.Direction
import com.mimeza.fromm.feature.fan.auth.screen.phone.component.PhoneCountryItems1
import com.mimeza.fromm.feature.fan.auth.screen.phone.component.PhoneCountryItems3
import com.mimeza.fromm.feature.fan.auth.screen.phone.component.PhoneCountryItems4
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.EmailChanged
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import com.mimeza.fromm.feature.fan.home.PhoneActivity
import com.mimeza.fromm.feature.fan.home.screen.home.HomeNav
import com.mimeza.fromm.feature.fan.home.screen.home.ToArtiProfile
import com.mimeza.fromm.feature.fan.home.screen.home.ToBatteryOptimization
import com.mimeza.fromm.feature.fan.home.screen.home.ToBffCampaign
import com.mimeza.fromm.feature.fan.home.screen.home.ToChatRoom
import com.mimeza.fromm.feature.fan.home.screen.home.ToDefaultScreen
import com.mimeza.fromm.feature.fan.home.screen.home.ToFanProfile
import com.mimeza.fromm.feature.fan.home.screen.home.ToFavorite
import com.mimeza.fromm.feature.fan.home.screen.home.ToFriendDetail
import com.mimeza.fromm.feature.fan.home.screen.home.ToInAppBrowser
import com.mimeza.fromm.feature.fan.home.screen.home.ToLauncherAction
import com.mimeza.fromm.feature.fan.home.screen.home.ToOutLink
import com.mimeza.fromm.feature.fan.home.screen.home.ToPhoneAuth
import com.mimeza.fromm.feature.fan.home.screen.home.ToSearchArti
import com.mimeza.fromm.feature.fan.home.screen.home.ToTicket
import com.mimeza.fromm.feature.fan.home.screen.home.ToWebHome
import com.mimeza.fromm.feature.fan.profile.ArtiProfileActivity
import com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.BffInfoEvent
import com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.OpenUrlEvent
import com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.ToBackEvent
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileViewModel
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.CloseAction
import com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingLambda
import com.mimeza.fromm.feature.favorite.FavoriteActivity
import com.mimeza.fromm.feature.frienddetail.FriendDetailActivity
import com.mimeza.fromm.feature.inappweb.component.MediaReorderState
import com.mimeza.fromm.feature.inappweb.component.MediaSectionItemsIndexed1
import com.mimeza.fromm.feature.inappweb.component.MediaSectionItemsIndexed2
import com.mimeza.fromm.feature.inappweb.component.MediaSectionItemsIndexed3
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ImageSliderEvent
import com.mimeza.fromm.feature.mediabox.screen.imageslider.OpenVideoPlayer
import com.mimeza.fromm.feature.mediabox.screen.imageslider.ToBack
import com.mimeza.fromm.feature.searcharti.SearchArtiActivity
import com.mimeza.fromm.feature.ticket.screen.detail.BackToTicket
import com.mimeza.fromm.feature.ticket.screen.detail.GoToInputCardInformation
import com.mimeza.fromm.feature.ticket.screen.detail.GoToSuccess
import com.mimeza.fromm.feature.ticket.screen.detail.GoToWebPage
import com.mimeza.fromm.feature.ticket.screen.detail.TicketDetailEffect
import app.model.PhoneCountry
import database.SupportDatabase
import dbaccess.DaoTransaction
import geometry.PackedOffset
import haptic.HapticFeedbackPerformer
import kotlin.jvm.internal.Ref
import routing.RouteController
import routing.SharedLambda
import transition.ActivityTransitions

/**
 * The meaning of host, feature and extra changes with kind, so only invoke's branch for that kind
 * says which type each one must hold. The primary constructor is private, so instances come only
 * from the four secondary constructors below.
 */
class NavigationHandler private constructor(
    private val kind: Int,
    private val host: Any?,
    private val feature: Any?,
    private val extra: Any?,
) : (Any?) -> Any? {

    /**
     * Builds kind 15. The parameter order differs from how values are stored: the controller goes
     * into host, the launcher into feature and onSelect into extra.
     */
    constructor(launcher: ExternalLinkLauncher, controller: RouteController, onSelect: Function1<*, *>) :
        this(15, controller, launcher, onSelect)

    /**
     * Used for kinds whose branches read host as RouteController and feature as
     * ExternalLinkLauncher, such as 0, 1, 12 and 13. The meaning of extra then depends on the kind
     * passed in.
     */
    constructor(controller: RouteController, launcher: ExternalLinkLauncher, extra: Any?, kind: Int) :
        this(kind, controller, launcher, extra)

    /**
     * Builds kind 14, where extra must be the ChatRoomData that the upload-image back action
     * updates.
     */
    constructor(controller: RouteController, chatRoomData: ChatRoomData, launcher: ExternalLinkLauncher) :
        this(14, controller, launcher, chatRoomData)

    /**
     * Takes any kind with untyped captures, in the order extra, host, feature, and reorders them
     * for the primary constructor. Nothing checks the types until invoke casts them.
     */
    constructor(extra: Any?, host: Any?, feature: Any?, kind: Int) :
        this(kind, host, feature, extra)

    /**
     * A wrong argument type throws ClassCastException. An event subtype with no branch throws
     * NoWhenBranchMatchedException. Most branches return Unit, but kinds 2 to 6 return the value
     * of their last call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 15, negative values included, falls through to the emoticon grid
        // branch at the end.
        return when (kind) {
            // Kind 0 handles BffInfoEvent, using the view model in extra, the controller in host
            // and the launcher in feature.
            0 -> {
                val viewModel = extra as ArtiProfileViewModel
                val controller = host as RouteController
                val launcher = feature as ExternalLinkLauncher
                when (val effect = p1 as BffInfoEvent) {
                    is ToBackEvent -> {
                        // The close action reaches the view model before any navigation happens,
                        // and only when the event asks for it.
                        if (effect.notifyClose) {
                            viewModel.onAction(CloseAction)
                        }
                        // When popBack returns false, the hosting screen is finished, but only if
                        // the controller's context is an ArtiProfileActivity. Any other context
                        // leaves the screen open.
                        if (!controller.popBack()) {
                            (controller.context as? ArtiProfileActivity)?.finish()
                        }
                    }
                    is OpenUrlEvent -> launcher.openUrl(effect.url, controller.context as? Activity)
                    else -> throw NoWhenBranchMatchedException()
                }
                // The inner when is used as a statement, so the branch yields Unit whatever the
                // calls return.
                Unit
            }
            // Kind 1 handles ImageSliderEvent. The activity in extra is passed to the video
            // player, not the controller's context.
            1 -> {
                val controller = host as RouteController
                val launcher = feature as ExternalLinkLauncher
                val activity = extra as Activity
                when (val nav = p1 as ImageSliderEvent) {
                    // The Boolean from popBack is ignored here, unlike in kind 0.
                    ToBack -> controller.popBack()
                    is OpenVideoPlayer -> launcher.openVideoPlayer(nav.source, activity)
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            // Kind 2 builds an observer from the captured state, a fresh reference slot and the
            // callback. It registers the observer on the owner's lifecycle, then returns what c_2
            // builds from the owner, the observer and the same slot.
            2 -> {
                val owner = extra as LifecycleOwner
                val effectState = host as androidx.lifecycle.compose.d_2
                val onEvent = feature as Function1<*, *>
                // Ref.ObjectRef starts out holding null. The same instance goes to both the
                // observer and the returned value, so both read and write one shared slot.
                val observerRef = Ref.ObjectRef<Any?>()
                val observer = androidx.core.view.n_2(effectState, observerRef, onEvent, 1)
                // The observer is added to the lifecycle before the return value is built, so it
                // is already registered when the caller receives that value.
                owner.lifecycle.a(observer)
                androidx.compose.animation.c_2(owner, observer, observerRef, 2)
            }
            // Kind 3 passes the two captured strings, the captured array and the database given in
            // p1 to h, and returns its result unchanged.
            3 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.h(
                extra as String,
                host as String,
                feature as Array<Any?>,
                p1 as SupportDatabase,
            )
            // Kind 4 wraps the captured scope and callback in a ScopedLifecycleObserver and adds
            // it to the owner's lifecycle. It then returns a D_2 that holds both the owner and
            // that observer.
            4 -> {
                val owner = extra as LifecycleOwner
                val scope = host as kotlinx.coroutines.z_2
                val onEvent = feature as Function1<*, *>
                val observer = ScopedLifecycleObserver(scope, onEvent)
                owner.lifecycle.a(observer)
                D_2(11, owner, observer)
            }
            // Kinds 5 and 6 have the same shape and differ only in DAO class. The DAO, pack entity
            // and list are captured up front, while the transaction arrives as the argument. The
            // insert's result is returned.
            5 -> ArtiEmoticonDao_Impl.insertDownloadedPack(
                extra as ArtiEmoticonDao_Impl,
                host as DownloadedEmoticonPackEntity,
                feature as List<*>,
                p1 as DaoTransaction,
            )
            6 -> FanEmoticonDao_Impl.insertDownloadedPack(
                extra as FanEmoticonDao_Impl,
                host as DownloadedEmoticonPackEntity,
                feature as List<*>,
                p1 as DaoTransaction,
            )
            // Kind 7 adds one lazy list row per country. The key argument is null, so rows are
            // identified by position, and reordering the list changes which row is which.
            7 -> {
                val countries = extra as List<*>
                val selected = host as PhoneCountry
                val onSelect = feature as Function1<*, *>
                val listScope = p1 as LazyListScope
                val defaultContentType = PhoneCountryItems1
                // The count is read once when the scope is filled. A list of three countries gives
                // rows at indices 0, 1 and 2.
                val size = countries.size
                // The content type is derived from the same list, with PhoneCountryItems1 passed
                // alongside it.
                val contentType = PhoneCountryItems3(countries, defaultContentType)
                // Each row's content captures the full list, the currently selected country and
                // the selection callback.
                val itemContent = PhoneCountryItems4(countries, selected, onSelect)
                listScope.items(
                    size,
                    null,
                    contentType,
                    androidx.compose.runtime.internal.a_2(itemContent, true, -632812321),
                )
                Unit
            }
            // Kind 8 turns each text change into one EmailChanged event and hands it to the
            // captured callback.
            8 -> {
                val onEvent = extra as (Any?) -> Any?
                val direction = host as Direction
                val email = feature as String
                // The event's constructor takes direction first, then the new TextFieldValue, then
                // the captured email string, so the email stays fixed while the text value
                // changes.
                val changedValue = p1 as TextFieldValue
                onEvent(EmailChanged(direction, changedValue, email))
                Unit
            }
            9 -> {
                // Kind 9 routes HomeNav events from the home activity. phoneLauncher is used only
                // for phone auth, and dialogController only for the launcher action.
                val activity = extra as FanHomeActivity
                val phoneLauncher = host as androidx.activity.compose.h_2
                val dialogController = feature as DialogController
                when (val nav = p1 as HomeNav) {
                    ToFavorite -> {
                        // Fails fast if the feature was not injected.
                        activity.favoriteFeature
                        val intent = Intent(activity, FavoriteActivity::class.java)
                        // The favorite screen is always opened with free_trial set to false from
                        // here.
                        intent.putExtra("free_trial", false)
                        activity.startActivity(intent)
                        // The transition is applied right after startActivity, so it affects the
                        // launch that was just started.
                        ActivityTransitions.overrideTransition(activity, com.mimeza.fromm.fan.R.anim.anim_profile_open_enter)
                    }
                    // The intent's data is the app's own package URI. For a package named x.y, the
                    // data becomes package:x.y.
                    ToBatteryOptimization -> activity.startActivity(
                        Intent(
                            "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                            Uri.parse("package:" + activity.packageName),
                        )
                    )
                    is ToInAppBrowser -> activity.inAppWebFeature.openInAppWeb(activity, nav.url)
                    is ToOutLink -> activity.externalLinkLauncher().openUrl(nav.url, activity)
                    // Phone auth is started through phoneLauncher rather than startActivity,
                    // unlike the other activity launches in this branch.
                    ToPhoneAuth -> phoneLauncher.a(Intent(activity, PhoneActivity::class.java))
                    // The launcher receives a SplashDialogCallback built from the captured dialog
                    // controller and the value 1.
                    ToLauncherAction -> activity.externalLinkLauncher()
                        .start(activity, SplashDialogCallback(dialogController, 1))
                    is ToArtiProfile -> activity.fanProfileFeature.openArtiProfile(activity, nav.artiId, false, null)
                    // The campaign URL is made from the base URL and the fixed path /campaign/bff,
                    // and then opened outside the app.
                    ToBffCampaign -> activity.externalLinkLauncher().openUrl(
                        androidx.compose.material3.W_2.m(activity.urlManager.baseUrl(), "/campaign/bff"),
                        activity,
                    )
                    // The friend detail screen uses anim_open_enter, while favorite and search use
                    // anim_profile_open_enter.
                    ToFriendDetail -> {
                        // Fails fast if the feature was not injected.
                        activity.friendDetailFeature
                        activity.startActivity(Intent(activity, FriendDetailActivity::class.java))
                        ActivityTransitions.overrideTransition(activity, com.mimeza.fromm.fan.R.anim.anim_open_enter)
                    }
                    // The fan profile is opened with the flag false, the same value passed for the
                    // artist profile above.
                    ToFanProfile -> activity.fanProfileFeature.openFanProfile(activity, false)
                    ToSearchArti -> {
                        // Fails fast if the feature was not injected.
                        activity.searchArtiFeature
                        activity.startActivity(Intent(activity, SearchArtiActivity::class.java))
                        ActivityTransitions.overrideTransition(activity, com.mimeza.fromm.fan.R.anim.anim_profile_open_enter)
                    }
                    // Ticket and chat room launches go through feature objects on the activity,
                    // not through Intents built here.
                    ToTicket -> activity.ticketFeature.openTicket(activity)
                    is ToChatRoom -> activity.chatFeature.openChatRoom(activity, nav.roomId, nav.options)
                    ToDefaultScreen -> activity.externalLinkLauncher().openDefaultScreen()
                    // The web home opens the bare base URL, with no path added, unlike the
                    // campaign route.
                    ToWebHome -> activity.externalLinkLauncher().openUrl(activity.urlManager.baseUrl(), activity)
                    else -> throw NoWhenBranchMatchedException()
                }
                // The branch returns Unit whichever HomeNav route ran.
                Unit
            }
            // Kind 10 runs at drag start. It finds which visible media item lies under the touch
            // and records that item in the reorder state.
            10 -> {
                val onDragStart = extra as Function0<*>
                val haptic = host as HapticFeedbackPerformer
                val reorderState = feature as MediaReorderState
                val offset = p1 as PackedOffset
                // onDragStart and the haptic call run before the hit test, so they fire even when
                // no item is under the touch.
                onDragStart()
                haptic.perform(0)
                // The x coordinate is stored as Float bits in the upper 32 bits of the packed
                // value.
                val packed = offset.packedValue
                // Picks the visible item whose span contains the drag start x position.
                val hit = reorderState.listState.h().k.firstOrNull { candidate ->
                    val item = candidate as androidx.compose.foundation.lazy.k_2
                    // Each candidate covers the range from p to p plus q, inclusive at both ends.
                    // With p = 100 and q = 50, any x from 100 to 150 counts as a hit, and an x on
                    // a shared edge matches the earlier item.
                    val start = item.p
                    val end = item.q + start
                    // The x value is truncated toward zero, so 120.7 becomes 120. It is the same
                    // for every candidate, since it depends only on the packed value.
                    val x = Float.fromBits((packed shr 32).toInt()).toInt()
                    start <= x && x <= end
                } as androidx.compose.foundation.lazy.k_2?
                if (hit != null) {
                    // The state changes only when a hit is found. Otherwise the dragged key and
                    // offset keep their previous values.
                    reorderState.draggedItemKey.value = hit.a
                    // The dragged offset is set to the hit item's start, p, not to the touch x.
                    reorderState.draggedItemOffset.m(hit.p)
                }
                Unit
            }
            // Kind 11 fills a lazy list with the media items. Unlike kind 7, it supplies a key
            // function, so rows stay identified by key rather than by position.
            11 -> {
                val media = extra as List<*>
                val onMediaClick = host as Function1<*, *>
                val onMediaRemove = feature as Function1<*, *>
                val listScope = p1 as LazyListScope
                // The key function is built from a ComposeLambdaDispatcher of kind 12 together
                // with the media list.
                val keyFactory = ComposeLambdaDispatcher(12)
                val size = media.size
                val key = MediaSectionItemsIndexed1(keyFactory, media)
                val contentType = MediaSectionItemsIndexed2(media)
                // Each row's content gets both the click callback and the remove callback, along
                // with the list.
                val itemContent = MediaSectionItemsIndexed3(media, onMediaClick, onMediaRemove)
                listScope.items(
                    size,
                    key,
                    contentType,
                    androidx.compose.runtime.internal.a_2(itemContent, true, -1091073711),
                )
                Unit
            }
            // Kind 12 handles TicketDetailEffect. extra holds the URL that is opened for
            // GoToWebPage.
            12 -> {
                val controller = host as RouteController
                val launcher = feature as ExternalLinkLauncher
                val url = extra as String
                when (val nav = p1 as TicketDetailEffect) {
                    // The Boolean from popBack is ignored.
                    BackToTicket -> controller.popBack()
                    is GoToSuccess -> {
                        val name = nav.name
                        val price = nav.price
                        // Values are URI-encoded, so name "A" and price 1000 give
                        // "success?name=A&price=1000".
                        RouteController.navigateTo(controller, "success?name=" + Uri.encode(name) + "&price=" + Uri.encode(price))
                    }
                    // Card input is not a route inside this controller. It opens the launcher's
                    // default screen.
                    GoToInputCardInformation -> launcher.openDefaultScreen()
                    // The captured URL is opened with the controller's context when that context
                    // is an Activity, and with null otherwise.
                    GoToWebPage -> launcher.openUrl(url, controller.context as? Activity)
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            // Kind 13 routes chat room actions to route strings built by concatenation. Two image
            // URIs a and b give uploadImage?imageUris=a,b.
            13 -> {
                val controller = host as RouteController
                val launcher = feature as ExternalLinkLauncher
                extra as Context
                when (val nav = p1 as ChatAction) {
                    // The activity is finished only when the controller's context is an Activity.
                    // Otherwise the close does nothing.
                    ChatRoomClose -> (controller.context as? Activity)?.finish()
                    is ToImageSlider -> RouteController.navigateTo(controller, "imageSlider?baseTime=" + nav.baseTime)
                    is ToReply -> {
                        val message = nav.message
                        // The values are concatenated without encoding. A messageId of 7 with a
                        // time of 1000 gives reply?messageId=7&baseTime=1000.
                        val messageId = message.messageId
                        val time = message.createdAt.time
                        RouteController.navigateTo(controller, "reply?messageId=" + messageId + "&baseTime=" + time)
                    }
                    // PlayerState navigates to the main route with no arguments.
                    PlayerState -> RouteController.navigateTo(controller, "main")
                    is PlaybackState -> RouteController.navigateTo(
                        controller,
                        "uploadImage?imageUris=" + nav.imageUris.joinToString(","),
                    )
                    is ToUploadVideo -> RouteController.navigateTo(controller, "uploadVideo?videoUri=" + nav.videoUri)
                    ToContextAction -> {
                        // Nothing to navigate to for this action.
                    }
                    // This goes through the launcher, not the controller, the same as the other
                    // default-screen actions in this class.
                    ChatRoomToDefaultScreen -> launcher.openDefaultScreen()
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            // Kind 14 handles UploadImageNav, using the controller in host, the ChatRoomData in
            // extra and the launcher in feature.
            14 -> {
                val controller = host as RouteController
                val chatRoomData = extra as ChatRoomData
                val launcher = feature as ExternalLinkLauncher
                when (val nav = p1 as UploadImageNav) {
                    UploadImageBack -> {
                        // Going back pops first and then updates chatRoomData, passing
                        // SharedLambda(28) and true.
                        controller.popBack()
                        chatRoomData.update(SharedLambda(28), true)
                    }
                    is UploadImageDone -> {
                        // Hands the picked images back to the previous screen.
                        controller.previousEntry()?.savedState()?.b(nav.imageUris, "imageUris")
                        // The previous entry is read before popBack, while the upload screen is
                        // still on top. If there is no entry or saved state, the write is skipped
                        // but the pop still runs.
                        controller.popBack()
                    }
                    UploadImageToDefaultScreen -> launcher.openDefaultScreen()
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            // Kind 15 handles EmoticonDetailEffect. A selected item is passed to the captured
            // onSelect, and its return value is discarded.
            15 -> {
                val launcher = feature as ExternalLinkLauncher
                val controller = host as RouteController
                val onSelect = extra as (Any?) -> Any?
                when (val nav = p1 as EmoticonDetailEffect) {
                    EmoticonDetailToDefaultScreen -> launcher.openDefaultScreen()
                    is EmoticonDetailBack -> controller.popBack()
                    is EmoticonDetailSelect -> onSelect(nav.item)
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            else -> {
                // The fallback branch adds a header and then one grid cell per emoticon in the
                // pack, with the label and click callback shared by every cell.
                val pack = extra as EmoticonPackView
                val label = host as String
                val onClick = feature as Function1<*, *>
                val gridScope = p1 as LazyGridScope
                val span = SharedLambda(27)
                // The header goes into the scope before the items, so it comes first in the grid.
                // Its span comes from SharedLambda(27).
                val header = EmoticonGridLambda1(pack, 1)
                LazyGridScope.a(
                    gridScope,
                    span,
                    androidx.compose.runtime.internal.a_2(header, true, -970260516),
                )
                // For a pack with no emoticons, the count is 0 and the grid holds only the header.
                val size = pack.emoticons.size
                // Cell keys come from a GlobalSettingLambda built over the same pack, so they
                // follow the pack's emoticon order.
                val key = GlobalSettingLambda(pack, 24)
                val itemContent = GridItemContentLambda(pack, label, onClick, 2)
                LazyGridScope.b(
                    gridScope,
                    size,
                    key,
                    androidx.compose.runtime.internal.a_2(itemContent, true, -73474557),
                    12,
                )
                Unit
            }
        }
    }
}
