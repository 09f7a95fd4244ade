package com.mimeza.fromm.fan.ui.home

import androidx.lifecycle.viewModelScope
import chat.ChatInfo
import chat.ChatMainState
import chat.ChatMainStateContent
import chat.ChatMainStateLoading
import chatdto.ChatMessageDto
import chatitem.ChatRoomItem
import chatitem.EmptyFriendItem
import chatroom.ActiveChatRoom
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.chat.usecases.RefreshFriendUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.AuthParam
import com.mimeza.fromm.domain.fan.usecases.auth.UpdateMarketingInfoUseCase
import com.mimeza.fromm.domain.fan.usecases.common.GetMarketingPopupUseCase
import com.mimeza.fromm.domain.fan.usecases.common.MarketingPopupAvailable
import com.mimeza.fromm.domain.fan.usecases.common.MarketingPopupResult
import com.mimeza.fromm.domain.fan.usecases.common.NoMarketingPopup
import com.mimeza.fromm.domain.fan.usecases.home.CheckAppLaunchMarketingUseCase
import com.mimeza.fromm.domain.fan.usecases.home.SetMarketingAdExpiryTimeUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.GetIsAlarmPreviewedUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.MarketingAdDetail
import com.mimeza.fromm.domain.fanlegacy.usecase.MarketingAdState
import com.mimeza.fromm.fan.model.Friend.FriendType
import dto.ChatRoomDto
import friendlist.FriendListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import listitem.Friend
import listitem.HideLoading
import listitem.ProfileMoreAction
import listitem.ShowConfirm
import listitem.ShowBffNotice
import listitem.ShowPurchaseInfo
import listitem.ShowPurchaseSheet
import listitem.StartPurchase
import org.json.JSONObject
import repository.ArtiRepository
import repository.CommonRepository
import repository.FanRepository
import state.FriendState
import state.Loaded
import state.SettingsState
import com.mimeza.fromm.domain.fan.handler.InAppBillingHandler
import com.mimeza.fromm.domain.fan.usecases.common.CurrentVersionParam
import com.mimeza.fromm.domain.fan.usecases.common.compareVersions
import kotlinx.coroutines.flow.onStart
import repository.SubscriptionRepository
import com.mimeza.fromm.fan.ui.home.showBatteryGuideIfNeeded as collectBatteryGuide
import com.mimeza.fromm.fan.ui.home.showMarketingAdIfNeeded as collectMarketingAd
import com.mimeza.fromm.fan.ui.home.showMarketingPopup as askMarketingPopup

/**
 * The older home (HomeActivity and its tabs): the friends list with the fan's favourites and the
 * marketing banner, the chats tab's rooms, and the guides, ads and popups shown over them. The
 * work of each action stands in this package's extension files; the members here start them in
 * the view model's scope and hold the flows they emit into.
 */
class HomeViewModel(
    private val commonRepository: CommonRepository,
    private val artiRepository: ArtiRepository,
    private val checkAppLaunchMarketingUseCase: CheckAppLaunchMarketingUseCase,
    private val setMarketingAdExpiryTimeUseCase: SetMarketingAdExpiryTimeUseCase,
    private val updateMarketingInfoUseCase: UpdateMarketingInfoUseCase,
    private val refreshFriendUseCase: RefreshFriendUseCase,
    private val inAppBillingHandler: InAppBillingHandler,
    private val subscriptionRepository: SubscriptionRepository,
    private val getIsAlarmPreviewedUseCase: GetIsAlarmPreviewedUseCase,
    private val fanRepository: FanRepository,
    private val getMarketingPopupUseCase: GetMarketingPopupUseCase = GetMarketingPopupUseCase(commonRepository),
) : BaseViewModel() {

    /** Guides, ads and popups to show. */
    internal val events = MutableSharedFlow<HomeActionEvent>(extraBufferCapacity = 16)
    /** The menu's and banner's actions. */
    internal val actionEvents = MutableSharedFlow<HomeActionEvent>(extraBufferCapacity = 16)
    /** What the tabs open. */
    val uiEvent = MutableSharedFlow<HomeUiEvent>(extraBufferCapacity = 16)
    /** Navigation to a chat room or the favourites: it goes out on uiEvent, where the friends tab waits for it. */
    internal val _events: MutableSharedFlow<HomeUiEvent> get() = uiEvent
    val actionEvent: Flow<HomeActionEvent> get() = events
    val event: Flow<HomeEvent> get() = _events.filterIsInstance()

    /** The friends load shows the activity's progress bar. */
    internal val _loadingState: MutableSharedFlow<Boolean> get() = loadingFlow

    internal val _friendListViewState = MutableStateFlow(FriendListState(emptyList()))
    val friendListViewState: StateFlow<FriendListState> = _friendListViewState.asStateFlow()
    val uiState: StateFlow<FriendListState> get() = friendListViewState

    /** The friends tab's rows once the first load has put them in the list state. */
    private var friendsLoaded = false
    val friendState: Flow<FriendState> =
        _friendListViewState.map { if (friendsLoaded) FriendState.Content(it.friends) else FriendState.Loading }

    private val _chatState = MutableStateFlow<ChatMainState>(ChatMainStateLoading)
    val chatState: StateFlow<ChatMainState> = _chatState.asStateFlow()
    /** The chats tab's state, read before a marketing popup (none while a room is open to chat). */
    internal val marketingState = StateHolder(chatState)

    /** The favourites loaded with the last friends list. */
    internal var chatInfo: ChatInfo? = null

    class StateHolder<T>(val state: StateFlow<T>)

    // region use cases
    /** Whether the battery guide was already shown. */
    internal val batteryGuideUseCase: () -> Flow<Boolean> = {
        flow { emit(!checkAppLaunchMarketingUseCase().battery) }
    }

    /** The marketing ad of this launch: the consent ad now, the phone-number one pending. */
    internal val marketingAdUseCase: () -> Flow<MarketingAdState> = {
        flow {
            val result = checkAppLaunchMarketingUseCase()
            emit(
                MarketingAdState(
                    detail = MarketingAdDetail(result.marketingBanner?.clickUrl.orEmpty()),
                    shouldShow = result.marketingAgreeAd,
                    shouldShowPending = result.phoneNumAd
                )
            )
        }
    }

    /** Whether the operator's config lets the marketing banner show. */
    internal val marketingGate = object : Gate {
        override fun observe(): Flow<Boolean> = flow { emit(commonRepository.getConfig()?.showMarketingBanner ?: true) }
    }

    internal interface Gate {
        fun observe(): Flow<Boolean>
    }

    /** The fan's answer to the consent ad: agreeing sends the consent. */
    internal val marketingUseCases = MarketingUseCases()

    internal inner class MarketingUseCases {
        fun observeMarketingAd(progress: Boolean): Flow<Unit> = flow {
            updateMarketingInfoUseCase(AuthParam(progress, null, null, null))
            setMarketingAdExpiryTimeUseCase()
            emit(Unit)
        }
    }

    /** "Don't show": the ad stays hidden until its expiry time. */
    internal val adNotShowUseCase = NotShowUseCase()

    internal inner class NotShowUseCase {
        fun execute(): Flow<Unit> = flow { emit(setMarketingAdExpiryTimeUseCase()) }
    }

    internal val marketingPopupNotShowUseCase = PopupNotShowUseCase()

    internal inner class PopupNotShowUseCase {
        suspend fun execute() = setMarketingAdExpiryTimeUseCase()
    }

    /** The marketing banner as a popup, unless hidden until its expiry time. */
    internal val marketingPopupUseCase: suspend () -> MarketingPopupResult = {
        val banner = getMarketingPopupUseCase()
        if (banner == null) NoMarketingPopup else MarketingPopupAvailable(banner.clickUrl)
    }

    internal val favoriteUseCases = FavoriteUseCases()

    internal inner class FavoriteUseCases {
        fun observeFavoriteFlows(): Flow<ChatInfo> = flow {
            emit(ChatInfo(artiRepository.getFriends().favoriteStars.map { it.arti.id }))
        }
    }

    internal val friendUseCases = FriendUseCases()

    internal inner class FriendUseCases {
        /**
         * The friends list's rows: the fan's own profile, the friends' header, best, general and
         * reserved friends, the ticket slot, the favourites' header and the favourite artists, then
         * the marketing banner when the config lets it show. A refresh loads them from the server.
         */
        fun getFriends(isRefresh: Boolean): Flow<List<Any?>> = flow {
            if (isRefresh) refreshFriendUseCase()
            val friends = artiRepository.getFriends()
            val rows = mutableListOf<Any?>()
            rows += fanRepository.getFanProfile(false, false).let { ProfileMoreAction(it.nickname, it.profileImageThumbnailUrl) }
            val friendCount = friends.bestFriends.size + friends.normalFriends.size + friends.reservedBestFriends.size
            if (friendCount > 0) rows += HideLoading(friendCount)
            friends.bestFriends.forEach { rows += Friend(it.arti.id, it.arti.adminName, it.arti.name, it.arti.profileUrl, FriendType.BEST) }
            friends.normalFriends.forEach { rows += Friend(it.arti.id, it.arti.adminName, it.arti.name, it.arti.profileUrl, FriendType.GENERAL) }
            friends.reservedBestFriends.forEach { rows += Friend(it.arti.id, it.arti.adminName, it.arti.name, it.arti.profileUrl, FriendType.RESERVED) }
            // The ticket slot: the ticket in use and its best-friend slots left, or for a fan without one the add-friend row.
            rows += subscriptionRepository.getPurchaseTicket(isRefresh, false)
                ?.let { ShowPurchaseInfo(it.ticket.title, maxOf(it.ticket.slot - friends.bestFriends.size, 0)) } ?: ShowPurchaseSheet
            if (friends.favoriteStars.isNotEmpty()) rows += ShowConfirm(friends.favoriteStars.size)
            friends.favoriteStars.forEach { rows += ShowBffNotice(it.arti.id, it.arti.adminName, it.arti.name, it.arti.profileUrl) }
            if (commonRepository.getConfig()?.showMarketingBanner ?: true) {
                commonRepository.getMarketingBanner()?.let { rows += StartPurchase(it.clickUrl, it.imageUrl) }
            }
            friendsLoaded = true
            emit(rows)
        }
    }

    /** Whether the chat manager is to connect once the friends are loaded: only for a signed-in fan. */
    internal class StartPurchaseInfo(val isAdPurchased: Boolean)

    internal fun loadStartPurchase(isSignedIn: Boolean) = StartPurchaseInfo(isSignedIn)
    // endregion

    // region analytics
    internal fun trackEvent(eventName: String, properties: JSONObject?) = logEvent(eventName, properties)

    internal fun sendEventFromProfile(id: String, adminName: String, fromType: String) {
        logEvent("click_section_artist_profile", JSONObject().put("star_id", id).put("admin_name", adminName).put("from", fromType))
    }

    internal fun sendEventFromAddFriendButtonClick() = logEvent("click_button_add_friend", null)

    internal fun sendEventFromBannerClick(bannerUrl: String) {
        logEvent("click_banner_marketing", JSONObject().put("banner_url", bannerUrl))
    }
    // endregion

    // region actions of the activity and tabs
    fun showBatteryGuideIfNeeded() {
        viewModelScope.launch { collectBatteryGuide() }
    }

    fun showMarketingAdIfNeeded() {
        viewModelScope.launch { collectMarketingAd() }
    }

    fun showMarketingPopup() {
        viewModelScope.launch { askMarketingPopup() }
    }

    /** Loads the friends list; [onCollect] is told whether the chat manager is to connect. */
    fun loadFriends(userLoggedIn: Boolean, isRefresh: Boolean, onCollect: (Boolean) -> Unit) {
        viewModelScope.launch { loadFriendsAction(userLoggedIn, isRefresh, onCollect) }
    }

    /** Opens the favourites' editing once they can be read. */
    internal suspend fun navigateFavoriteEdit() = navigateFavoriteEditAction()

    /** The favourites' editing opens for a fan with no friends and no favourites who never saw it. */
    fun checkIsFavoriteEdited() {
        viewModelScope.launch {
            runCatching { checkAppLaunchMarketingUseCase().navigateToFavorite }
                .onSuccess { if (it) navigateFavoriteEdit() }
                .onFailure { handleError(it) }
        }
    }

    /**
     * The chats tab's rooms from the chat manager: the rooms of [chatList], in its order; those whose
     * messages [chatMap] holds (keyed by artist) are open to chat. Without rooms the tab shows only
     * the row that offers to add a friend.
     */
    fun updateChats(chatMap: Map<String, List<ChatMessageDto>>, chatList: List<ChatRoomDto>) {
        val rooms = chatList.map { room ->
            ChatRoomItem(room, if (chatMap.containsKey(room.starId)) ActiveChatRoom(room.chatRoomId, room.starId, room.hostChatRoomId) else null)
        }
        _chatState.value = ChatMainStateContent(rooms.ifEmpty { listOf(EmptyFriendItem) })
    }

    fun loadChatError(error: Throwable) {
        _chatState.value = ChatMainStateContent(null)
        handleError(error)
    }

    fun navigate(event: HomeUiEvent) {
        viewModelScope.launch { uiEvent.emit(event) }
    }

    fun handleEvent(event: HomeEvent) {
        viewModelScope.launch { _events.emit(event) }
    }
    // endregion

    // region the settings tab (settings/main SettingsMainFragment and its sub-screens)
    private val _settingsState = MutableStateFlow<SettingsState>(SettingsState.Loading)
    /** The settings list's rows, (re)loaded each time the list starts showing. */
    val settingsState: Flow<SettingsState> get() = _settingsState.onStart { loadSettings() }
    private val _navigationEvent = MutableSharedFlow<SettingsNavigationEvent>(extraBufferCapacity = 16)
    /** Where the settings list's rows send the fan. */
    val navigationEvent: Flow<SettingsNavigationEvent> get() = _navigationEvent
    private val _dialogEvent = MutableSharedFlow<RestoreDialogs>(extraBufferCapacity = 16)
    /** The purchase restore's dialogs. */
    val dialogEvent: Flow<RestoreDialogs> get() = _dialogEvent

    /**
     * The settings rows: the fan's profile and friends, the screen mode and artist theme, the push
     * alarm's message preview (as stored), the app's
     * version against the latest one the backend's config names (fetched for the settings screen),
     * the terms, the purchase restore and leaving the service.
     */
    private suspend fun loadSettings() {
        runCatching { commonRepository.fetchAndActivateConfig(true) }.onFailure { handleError(it) }
        val current = CurrentVersionParam().currentVersion
        val latest = commonRepository.getConfig()?.fanLatestVersion.orEmpty()
        val themeMode = (_settingsState.value as? Loaded)?.items?.filterIsInstance<item.SettingsThemeItem>()?.firstOrNull()?.themeMode
        _settingsState.value = Loaded(
            listOf(
                item.SettingsProfileItem, item.SettingsFriendItem, item.SettingsDividerItem(0),
                item.SettingsThemeItem(themeMode), item.SettingsArtiThemeItem,
                item.SettingsAlarmItem(getIsAlarmPreviewedUseCase().first()),
                item.SettingsVersionItem(current, latest, latest.isNotEmpty() && compareVersions(current, latest) < 0),
                item.SettingsTermsItem, item.SettingsDividerItem(1),
                item.SettingsRestorePurchaseItem, item.SettingsLeaveItem,
            )
        )
    }

    /** A settings row was tapped: the list's host goes where [event] names. */
    fun onSettingsClicked(event: SettingsNavigationEvent) {
        viewModelScope.launch { _navigationEvent.emit(event) }
    }

    /** The restore row asks first. */
    fun onRestorePurchaseClicked() {
        viewModelScope.launch { _dialogEvent.emit(RestoreDialogs.restorePurchase) }
    }

    /** The screen mode picked on the theme screen shows on the list's theme row. */
    fun onThemeChanged(themeMode: String) {
        val loaded = _settingsState.value as? Loaded ?: return
        _settingsState.value = Loaded(loaded.items.map { if (it is item.SettingsThemeItem) it.copy(themeMode = themeMode) else it })
    }

    /** The alarm screen stored [isPreviewed]: the list's alarm row opens the screen with it next time. */
    fun updateAlarm(isPreviewed: Boolean) {
        val loaded = _settingsState.value as? Loaded ?: return
        _settingsState.value = Loaded(loaded.items.map { if (it is item.SettingsAlarmItem) it.copy(isPreviewed = isPreviewed) else it })
    }

    /**
     * Restores the store's purchase: the backend verifies the store's purchase token; without a
     * purchase in the store, or when the verification fails, the failure dialog shows.
     */
    fun restorePurchase() {
        viewModelScope.launch {
            loadingFlow.emit(true)
            val restored = runCatching {
                val purchase = inAppBillingHandler.getMarketPurchase() ?: return@runCatching false
                subscriptionRepository.verifyPurchase(purchase.productId, purchase.purchaseToken, true)
                true
            }.getOrDefault(false)
            loadingFlow.emit(false)
            if (!restored) _dialogEvent.emit(RestoreDialogs.restoreFail)
        }
    }
    // endregion
}
