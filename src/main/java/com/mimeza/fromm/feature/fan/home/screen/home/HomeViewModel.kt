/*
 * Runs the fan home screen as an MVI view model. Intents arrive through logAction, get logged, and
 * are sent on viewModelScope either to the route handler, which covers the marketing ad and
 * battery guide dialogs, or to the view handler, which covers refresh, navigation and analytics.
 * Results reach the UI in two ways: reducers change the shared HomeState, and effects ask for
 * one-off navigation or error messages. The internal suspend functions load the first screen data,
 * theme, profile and marketing content, and nothing in this class calls them. A refresh reloads
 * friends, chat rooms and the ticket, then restarts two long-running collectors that apply live
 * message changes and open chat rooms for newly added friends.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import app.mixpanel.messages.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.chat.model.ChatChanges
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.exceptions.ChatException
import com.mimeza.fromm.data.repositories.subscription.CommonRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.FanRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.ChatLoadParam
import com.mimeza.fromm.domain.chat.usecases.ChatReportState
import com.mimeza.fromm.domain.chat.usecases.ChatReportStatusParam
import com.mimeza.fromm.domain.chat.usecases.ChatReportStatusUseCase
import com.mimeza.fromm.domain.chat.usecases.ChatReportUseCase
import com.mimeza.fromm.domain.chat.usecases.EnterChatRoomParam
import com.mimeza.fromm.domain.chat.usecases.EnterChatRoomUseCase
import com.mimeza.fromm.domain.chat.usecases.GetFriendsAndChatRoomsUseCase
import com.mimeza.fromm.domain.chat.usecases.InitialSyncParam
import com.mimeza.fromm.domain.chat.usecases.RefreshFriendUseCase
import com.mimeza.fromm.domain.chat.usecases.SyncFriendsAndChatRoomsUseCase
import com.mimeza.fromm.domain.chat.usecases.UnreadCountsParam
import com.mimeza.fromm.domain.fan.usecases.apptheme.GetAppThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.AuthParam
import com.mimeza.fromm.domain.fan.usecases.auth.UpdateMarketingInfoUseCase
import com.mimeza.fromm.domain.fan.usecases.common.FrommStoreUrlResult
import com.mimeza.fromm.domain.fan.usecases.common.InstallReferrerUseCase
import com.mimeza.fromm.domain.fan.usecases.common.ShouldReloadAppUseCase
import com.mimeza.fromm.domain.fan.usecases.home.CheckAppLaunchMarketingUseCase
import com.mimeza.fromm.domain.fan.usecases.home.SetBatteryGuideShownUseCase
import com.mimeza.fromm.domain.fan.usecases.home.SetMarketingAdExpiryTimeUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionLoadParam
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase
import com.mimeza.fromm.domain.fan.usecases.user.StoreUrlParam
import com.mimeza.fromm.domain.fan.usecases.user.UserUseCase
import model.FanInfo
import app.friends.BestFriend
import app.friends.NormalFriend
import app.friends.NotFriend
import app.friends.ReservedBestFriend
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import push.FlarelaneService
import region.Region
import region.RegionConfigProvider
import java.util.Date

/**
 * Starts from an empty profile, empty lists, a zero count and NoMarketingAd. The loading functions
 * below replace these values through reducers.
 */
class HomeViewModel(
    private val ixvotorProvider: com.ixvotor.g_2,
    private val userUseCase: UserUseCase,
    private val configUseCase: ShouldReloadAppUseCase,
    private val batteryGuideUseCase: SetBatteryGuideShownUseCase,
    private val authUseCase: UpdateMarketingInfoUseCase,
    private val homeSyncUseCase: SetMarketingAdExpiryTimeUseCase,
    private val homeStateUseCase: CheckAppLaunchMarketingUseCase,
    private val refreshFriendUseCase: RefreshFriendUseCase,
    private val friendsSyncUseCase: SyncFriendsAndChatRoomsUseCase,
    private val chatRoomUseCase: GetFriendsAndChatRoomsUseCase,
    private val subscriptionUseCase: SubscriptionUseCase,
    private val installReferrerUseCase: InstallReferrerUseCase,
    private val updateFriendsUseCase: ChatReportUseCase,
    private val chatUseCase: EnterChatRoomUseCase,
    private val chatReportUseCase: ChatReportStatusUseCase,
    private val appThemeUseCase: GetAppThemeUseCase,
    private val analyticsTracker: AnalyticsLogger,
    private val ixvotorService: FlarelaneService,
    private val regionConfigProvider: RegionConfigProvider,
) : BaseViewModel<HomeMviIntent>(
    HomeState(
        FanInfo.EMPTY,
        "",
        null,
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        0,
        null,
        NoMarketingAd,
        false,
        null
    )
) {
    /**
     * Collector for the chat change stream. It is kept so that each sync can cancel the previous
     * collector before starting a new one.
     */
    private var chatStreamJob: Job? = null
    /**
     * Collector for newly added normal friends. It is replaced on each sync in the same way as
     * chatStreamJob.
     */
    private var normalFriendAddedJob: Job? = null
    /**
     * Entry point for every intent. It hands the intent to dispatchAction, which does the base
     * logging and the routing.
     */
    override fun logAction(action: HomeMviIntent) {
        dispatchAction(action as HomeMviIntent)
    }

    /**
     * Three permission-related failures map to ShowAccessError and everything else maps to
     * ShowGenericError. HideLoading is always emitted last, so a spinner raised by ShowLoading
     * does not stay on screen after a failure.
     */
    override suspend fun handleException(exception: Throwable) {
        when (exception) {
            is AppException.AuthorizationFailed,
            is ChatException.UserLevelIsNull,
            is ChatException.FirestorePermissionDenied -> emitEffect(ShowAccessError)
            else -> emitEffect(ShowGenericError)
        }
        emitReducer(HideLoading.INSTANCE)
    }

    /* region Action Dispatchers */
    internal fun dispatchAction(action: HomeMviIntent) {
        // Calls the base logAction explicitly. Calling the overridden one here would loop back
        // into dispatchAction.
        super.logAction(action)
        // Each intent runs in its own coroutine, so a slow handler does not block later intents.
        // Failures go to internalExceptionHandler. Intents of neither subtype are ignored.
        viewModelScope.launch(internalExceptionHandler) {
            when (action) {
                is HomeRouteIntent -> processDialogAction(action)
                is HomeViewIntent -> processFriendsAction(action)
                else -> Unit
            }
        }
    }
    /* endregion */

    /* region Initialization */
    internal suspend fun prepareInitialUI() {
        // Loading stays visible across both loads and the profile fetch, and is hidden only after
        // all of them succeed.
        emitReducer(ShowLoading.INSTANCE)
        // All three ChatLoadParam flags are false, so this is the plain load with no forced
        // refresh and no sync.
        val friendsAndChatRooms =
            chatRoomUseCase.invoke(
                ChatLoadParam(
                    /* ignoreCache = */ false,
                    /* useStartApi = */ false,
                    /* useSync = */ false
                )
            ).friendsAndChatRooms
        // Destructures into friends and chat rooms, so the result type must provide component1 and
        // component2 in that order.
        val (friends, chatRooms) = friendsAndChatRooms
        // The ticket is read without ignoring the cache. A forced remote reload happens only in
        // the refresh path.
        val ticket =
            subscriptionUseCase.invoke(SubscriptionLoadParam(/* ignoreCache = */ false)).purchaseTicket
        emitReducer(SetFriendsAndChatRoomsAndTicket(friends, chatRooms, ticket))
        handleProfileAndStoreUrl()
        emitReducer(HideLoading.INSTANCE)
    }

    /**
     * When no theme is stored, no reducer is emitted and the current theme in state stays as it
     * is.
     */
    internal suspend fun applyTheme() {
        appThemeUseCase().theme?.let { storedTheme ->
            val resolvedTheme = storedTheme.homeTheme
            emitReducer(UpdateTheme(resolvedTheme))
        }
    }

    internal suspend fun handleProfileAndStoreUrl() {
        // The profile is fetched without forcing a refresh. The cast means the provider's field
        // must be a FanRepositoryImpl at runtime.
        val fetchedProfile = (ixvotorProvider.b as FanRepositoryImpl)
            .getFanProfile(
                /* forceRefresh = */ false,
                /* useReader = */ false
            )
        val config = (configUseCase.repository as CommonRepositoryImpl).getConfig()
        // A missing config or a missing URL both fall back to an empty string, which is still
        // passed on to the use case.
        val originalStoreUrl = config?.frommStoreUrl ?: ""
        val frommUrl = FrommStoreUrlResult(originalStoreUrl)
        // Only the first component of the use case result is kept and stored as the store URL.
        val (resolvedStoreUrl) = userUseCase.invoke(
            StoreUrlParam(
                frommUrl.url,
                true
            )
        )
        emitReducer(SetProfileAndStoreUrl(profile = fetchedProfile, storeUrl = resolvedStoreUrl))
    }

    private suspend fun handleInstallReferrer() {
        installReferrerUseCase()?.let { intent ->
            // Splits the deep link into its target type and the first part of its query
            val regex = "frommfan://(profile|inappweb|outlink)\\?(.*)".toRegex()
            val matchResult = regex.find(intent)
            val (priority, value) = if (matchResult != null) {
                val type = matchResult.groupValues[1]
                val queryValue = matchResult.groupValues[2].split("=").firstOrNull() ?: ""
                Pair(type, queryValue)
            } else {
                Pair("", "")
            }
            // An "outlink" match, or a link that does not match (which yields empty strings),
            // falls through with no effect.
            when (priority) {
                PROFILE -> emitEffect(ToArtiProfile(value))
                INAPP -> emitEffect(ToInAppBrowser(value))
            }
        }
    }

    internal suspend fun handleMarketingContent() {
        // The navigation effects are emitted before the ad state is set, and the battery guide
        // effect is emitted last.
        val entitlements = homeStateUseCase()
        if (entitlements.navigateToFavorite) {
            emitEffect(NavigateToFavorite)
        }
        if (entitlements.navigateToPhone) {
            emitEffect(NavigateToPhone)
        }
        // The phone number ad wins over the marketing consent ad. For example, if both phoneNumAd
        // and marketingAgreeAd are true, PhoneNumberAd is chosen.
        val contentType =
        if (entitlements.phoneNumAd) {
            PhoneNumberAd
        } else if (entitlements.marketingAgreeAd) {
            MarketingAgreeAd
        } else {
            NoMarketingAd
        }
        emitReducer(
            SetMarketingContent(
                marketingAd = contentType,
                marketingBanner = entitlements.marketingBanner
            )
        )

        if (entitlements.battery) {
            emitEffect(NavigateToBatteryGuide)
        }
    }
    /* endregion */

    /* region Dialog Handling */
    private suspend fun processDialogAction(action: HomeRouteIntent) {
        when (action) {
            ConfirmBatteryGuide -> processBatteryGuide(true)
            DismissBatteryGuide -> processBatteryGuide(false)
            DismissMarketingAd,
            ClosePopup -> emitReducer(HideMarketingAd.INSTANCE)
            // Records marketing consent with the first AuthParam value set to true and the rest
            // null, then closes the ad. MarketingAgree is emitted only after the use case returns
            // without throwing.
            OngoingRequest -> {
                authUseCase(
                    AuthParam(true, null, null, null)
                )
                emitReducer(HideMarketingAd.INSTANCE)
                emitEffect(MarketingAgree.INSTANCE)
            }
            // Both dismiss options call the same argument-free use case, so they are handled the
            // same way here.
            DismissMarketingAdForDay,
            DismissMarketingAdForever -> {
                homeSyncUseCase()
                emitReducer(HideMarketingAd.INSTANCE)
            }
            OnClickMarketingInfo -> emitEffect(NavigateToMarketingInfo)
            // Navigation is requested first and then the ad is hidden, so the ad does not reappear
            // when the user comes back.
            OnClickPhoneNumber -> {
                emitEffect(NavigateToPhone)
                emitReducer(HideMarketingAd.INSTANCE)
            }
        }
    }
    /* endregion */

    /* region UI Action Handling */
    private suspend fun processFriendsAction(action: HomeViewIntent) {
        when (action) {
            // Loading wraps the whole refresh. If it fails, HideLoading here is skipped.
            OnRefreshFriends -> {
                emitReducer(ShowLoading.INSTANCE)
                refreshFriend()
                emitReducer(HideLoading.INSTANCE)
            }

            OnClickSearchBar -> emitEffect(NavigateToSearch)

            OnClickMyProfile -> {
                analyticsTracker.track(
                    null,
                    EventAction.CLICK_SECTION.toEventName("my_profile")
                )
                emitEffect(NavigateToMyProfile)
            }

            OnClickEditFavorite -> {
                analyticsTracker.track(null, EventAction.CLICK_BUTTON.toEventName("edit_favorite_artist"))
                emitEffect(NavigateToFavorite)
            }

            OnViewArtistList -> {
                // Reads a snapshot of the state at the time of the event, so the flags describe
                // which areas were non-empty when the page was viewed.
                val staticState = state.value as HomeState
                val eventData = JSONObject().apply {
                    put("is_active_general_friend_area", staticState.normalFriends.isNotEmpty())
                    put("is_active_best_friend_area", staticState.bestFriends.isNotEmpty())
                    put("is_active_favorite_artist_area", staticState.favoriteStars.isNotEmpty())
                    put("Time", Date())
                    put("is_active_banner", staticState.marketingBanner != null)

                    // The banner URL is sent as a one-element array, and only when a banner
                    // exists.
                    staticState.marketingBanner?.let { banner ->
                        put("banner_url", JSONArray().apply { put(banner.clickUrl) })
                    }
                }
                analyticsTracker.track(eventData, EventAction.VIEW_PAGE.toEventName("artist_list"))
                com.ixvotor.l_2.d.a(com.ixvotor.j(ixvotorService.context))
            }

            is OnClickPurchaseTicket -> {
                val eventName = EventAction.CLICK_BUTTON.toEventName("purchase_ticket")
                val props = JSONObject().apply {
                    put("screen_name", "artist_list")
                }
                analyticsTracker.track(props, eventName)
                // China opens the ticket store. The global region emits FanChatRoomInitializer
                // instead.
                when (regionConfigProvider.region) {
                    Region.CHINA -> {
                        emitEffect(OpenTicketStore)
                    }
                    Region.GLOBAL -> {
                        emitEffect(FanChatRoomInitializer)
                    }
                }
            }

            OnClickSearch -> emitEffect(NavigateToSearch)

            is OnClickFriendProfile -> {
                // A NotFriend that is not a favorite returns from processFriendsAction entirely,
                // so neither analytics nor navigation happens. Reserved best friends are reported
                // under the "best" area.
                val artiProfileArea = when (action.friend) {
                    is BestFriend -> "best"
                    is NormalFriend -> "general"
                    is NotFriend ->
                        if (action.friend.isFavorite) "favorite"
                        else return
                    is ReservedBestFriend -> "best"
                }

                val eventName = EventAction.CLICK_SECTION.toEventName("artist_profile_area")
                val props = JSONObject().apply {
                    put("star_id", action.friend.arti.id)
                    put("artist_name", action.friend.arti.name)
                    put("profile_area", artiProfileArea)
                }
                analyticsTracker.track(props, eventName)

                emitEffect(ToArtiProfile(action.friend.arti.id))
            }

            OnClickInvite -> emitEffect(NavigateToInvite)

            OnClickNotice -> emitEffect(NavigateToNotice)

            is OnClickBanner -> {
                (state.value as HomeState).marketingBanner?.let { banner ->
                    val bannerUrl = banner.clickUrl
                    val bannerClickedEventProperties = JSONObject().apply {
                        put("banner_url", bannerUrl)
                    }
                    analyticsTracker.track(bannerClickedEventProperties, "click_banner_artist_list")
                    emitEffect(ToOutLink(bannerUrl))
                }
            }
        }
    }
    /* endregion */

    /* region Friend Management */
    private suspend fun refreshFriend() {
        // The friend refresh runs first, then the sync reloads everything with the cache ignored.
        refreshFriendUseCase()
        syncFriendsAndChatRoomsAndTicket(forceRemoteRefresh = true)
    }

    /**
     * Loads friends, chat rooms and the ticket. When forceRemoteRefresh is true, both the sync and
     * the ticket load skip their caches.
     */
    private suspend fun syncFriendsAndChatRoomsAndTicket(forceRemoteRefresh: Boolean) {
        val friendsAndChatRooms = friendsSyncUseCase(InitialSyncParam(forceRemoteRefresh))
        val ticket =
            subscriptionUseCase(SubscriptionLoadParam(/* ignoreCache = */ forceRemoteRefresh)).purchaseTicket
        emitReducer(SetFriendsAndChatRoomsAndTicket(
            friends = friendsAndChatRooms.friendsAndChatRooms.friends,
            chatRooms = friendsAndChatRooms.friendsAndChatRooms.chatRooms,
            purchaseTicket = ticket
        ))
        // Reads chat rooms back from state right after the reducer, so this relies on the reducer
        // having already been applied. If two rooms share a hostChatRoomId, associate keeps the
        // last count.
        val unreadCounts = (state.value as HomeState).chatRooms.associate {
            it.hostChatRoomId to it.unReadMessageCount
        }
        updateFriendsUseCase(UnreadCountsParam(unreadCounts))
        
        // Cancels the old collector first, so each sync leaves exactly one collector on the
        // current chat stream.
        chatStreamJob?.cancel()
        chatStreamJob = viewModelScope.launch(internalExceptionHandler) {
            friendsAndChatRooms.chatStream.collect { changes ->
                processMessageReceived(changes)
            }
        }

        normalFriendAddedJob?.cancel()
        normalFriendAddedJob = viewModelScope.launch(internalExceptionHandler) {
            // When normalFriendAddedFlow is null, the job finishes at once. For each new friend
            // id, the chat room is entered first, and the returned room id then receives the
            // Report status.
            friendsAndChatRooms.normalFriendAddedFlow?.collect { newFriendId ->
                val entryResult = chatUseCase(EnterChatRoomParam(starId = newFriendId))
                chatReportUseCase(
                    ChatReportStatusParam(
                        roomChatId = entryResult.hostChatRoomId,
                        status = ChatReportState.Report
                    )
                )
            }
        }
    }
    /* endregion */

    /* region Real-time Updates */
    private suspend fun processMessageReceived(changes: ChatChanges) {
        // Changes with empty added or deleted sets emit no reducer for that set.
        val staticState = state.value as HomeState
        // New messages are applied before deleted ones. The flag marks which set is being
        // applied.
        if (changes.added.isNotEmpty()) {
            emitReducer(UpdateLatestMessage(changes.added, false))
        }
        if (changes.deleted.isNotEmpty()) {
            emitReducer(UpdateLatestMessage(changes.deleted, true))
        }
    }
    /* endregion */

    /* region Profile Management */
    internal suspend fun updateProfile() {
        // The store URL is read from state before the fetch and kept unchanged, so only the
        // profile is replaced.
        val staticState = state.value as HomeState
        val fetched = (ixvotorProvider.b as FanRepositoryImpl)
            .getFanProfile(
                /* forceRefresh = */ false,
                /* useReader = */ false
            )
        emitReducer(SetProfileAndStoreUrl(fetched, staticState.storeUrl))
    }
    /* endregion */

    /* region Battery Guide */
    private suspend fun processBatteryGuide(show: Boolean) {
        // Both confirm and dismiss mark the guide as shown. Only confirm actually shows it.
        batteryGuideUseCase()
        if (show) {
            emitEffect(ShowBatteryGuide)
        }
    }
    /* endregion */

    /* region Constants */
    companion object {
        /**
         * These match two of the three alternatives in the referrer regex. "outlink" has no
         * constant and therefore no branch.
         */
        private const val PROFILE = "profile"
        private const val INAPP = "inappweb"
    }
    /* endregion */
}
