/*
 * Turns incoming profile data into a UI model held in a state flow, and turns button clicks into
 * one-shot events on three shared flows: a general one, one for friend actions and one for
 * favourites. Clicks that need the server run a cold flow on the IO dispatcher. Failures go to
 * handleError, and an event is emitted only after the call returns. An add-friend click first logs
 * an analytics event, then picks one outcome from the profile's best-friend, slot and ticket
 * flags. The state flow starts at EmptyProfile, so collectors see that until updateProfile has
 * run.
 */
package com.mimeza.fromm.fan.ui.profile.main

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.url.Environment
import com.mimeza.fromm.fan.utils.BuildEnv
import event.BestFriendOnlyUpdateEvent
import event.EventModel
import event.ActionBarDownEvent
import event.AddFriendLimitEvent
import event.BestFriendOnlyEvent
import event.ChatEvent
import event.CooldownEvent
import event.EmptySlotEvent
import event.FriendGoodbyeEvent
import event.ProfileEvent
import event.StarAddedEvent
import mapper.ProfileMapper
import org.json.JSONObject
import profile.EmptyProfileData
import profile.FriendProfileData
import profile.Profile
import profile.ProfileData
import profile.StarProfileData
import uimodel.BasicProfile
import uimodel.EmptyProfile
import uimodel.FriendProfile
import uimodel.ProfileUiModel
import uimodel.StarProfile
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import repository.ArtiRepository

/**
 * The main screen of the older profile: the shown profile and what its buttons ask for. The
 * friend, favourite and best-friend calls go to the artists' repository.
 */
class ProfileMainViewModel(
    private val friendUseCase: ArtiRepository,
    private val profileMapper: ProfileMapper,
    private val addStarUseCase: ArtiRepository,
    private val removeStarUseCase: ArtiRepository,
    private val repository: ArtiRepository,
) : BaseViewModel() {

    /**
     * Read only when the action-bar click emits, so callers must set it before
     * onClickActionBarDownIcon for the current value to reach ActionBarDownEvent.
     */
    var isActionBarDown: Boolean = false

    /**
     * As a StateFlow it keeps only the latest model and skips a model equal to the one it holds,
     * so sending the same data again does not reach collectors.
     */
    private val _profileState: MutableStateFlow<ProfileUiModel> = MutableStateFlow(EmptyProfile)
    val profileStateFlow: StateFlow<ProfileUiModel> = _profileState.asStateFlow()

    /**
     * There is no replay buffer, so an event emitted while nothing collects is lost, and emit
     * suspends the launching coroutine until collectors take it. The type is Any, so collectors
     * must check each event's type.
     */
    private val _eventFlow = MutableSharedFlow<Any>()
    val events = _eventFlow.asSharedFlow()

    /**
     * Carries the friend-related events and follows the same no-replay rule as events.
     */
    private val _friendEventFlow = MutableSharedFlow<Any>()
    val friendEvents = _friendEventFlow.asSharedFlow()

    /**
     * Only StarAddedEvent is sent here, and only by onAddStarResult.
     */
    private val _starEventFlow = MutableSharedFlow<Any>()
    val starEvents = _starEventFlow.asSharedFlow()

    fun updateProfile(profileData: Profile) {
        viewModelScope.launch {
            // ProfileData is wrapped whole in BasicProfile, while star and friend data are copied
            // field by field into their UI types.
            val model = when(profileData) {
                is EmptyProfileData -> EmptyProfile
                is ProfileData -> BasicProfile(profileData)
                is StarProfileData -> {
                    StarProfile(
                        id = profileData.id,
                        nick = profileData.nick,
                        name = profileData.name,
                        adminName = profileData.adminName,
                        profileUrl = profileData.profileUrl,
                        profileThumbnailUrl = profileData.profileThumbnailUrl,
                        imageUrl = profileData.imageUrl,
                        statusMessage = profileData.statusMessage,
                        backgroundUrl = profileData.backgroundUrl,
                        hasTicket = profileData.hasTicket,
                        hasEmptySlot = profileData.hasEmptySlot,
                        hasToBeTicket = profileData.hasToBeTicket,
                        defaultBackgroundUrl = profileData.defaultBackgroundUrl,
                        isFavorite = profileData.isFavorite,
                        isBestFriendOnly = profileData.isBestFriendOnly,
                    )
                }
                is FriendProfileData -> {
                    FriendProfile(
                        dDay = profileData.dDay,
                        id = profileData.id,
                        nick = profileData.nick,
                        name = profileData.name,
                        adminName = profileData.adminName,
                        profileUrl = profileData.profileUrl,
                        profileThumbnailUrl = profileData.profileThumbnailUrl,
                        imageUrl = profileData.imageUrl,
                        statusMessage = profileData.statusMessage,
                        goodbyeAt = profileData.goodbyeAt,
                        addFriendAt = profileData.addFriendAt,
                        backgroundUrl = profileData.backgroundUrl,
                        defaultBackgroundUrl = profileData.defaultBackgroundUrl,
                        storeUrl = profileData.storeUrl,
                        ticketMonth = profileData.ticketMonth,
                        isAutoRenewal = profileData.isAutoRenewal,
                        isBestFriend = profileData.isBestFriend,
                        hasTicket = profileData.hasTicket,
                        hasEmptySlot = profileData.hasEmptySlot,
                        isBestFriendOnly = profileData.isBestFriendOnly,
                    )
                }
            }
            _profileState.emit(model)
        }
    }

    fun onClickStarIcon(starId: String, isSelectedStar: Boolean) {
        viewModelScope.launch {
            // true is emitted only after the add or remove call returns without throwing. A thrown
            // error skips collect, so no event is sent.
            flow {
                if(isSelectedStar) {
                    addStarUseCase.addFavoriteArti(starId)
                } else {
                    removeStarUseCase.removeFavoriteArti(starId)
                }
                emit(true)
            }.flowOn(Dispatchers.IO).catch { handleError(it) }.collect { value ->
                onAddStarResult(value, starId)
            }
        }
    }

    /**
     * onClickStarIcon calls this with the star id as friendId. A false result or a null or blank
     * id sends nothing. A successful toggle sends StarAddedEvent for adding and removing alike.
     */
    fun onAddStarResult(result: Boolean, friendId: String?) {
        viewModelScope.launch {
            if(result && !friendId.isNullOrBlank()) {
                _starEventFlow.emit(StarAddedEvent(friendId))
            }
        }
    }

    fun onClickActionBarDownIcon() {
        viewModelScope.launch {
            // Sends whatever isActionBarDown holds at the moment of the click.
            _eventFlow.emit(ActionBarDownEvent(isActionBarDown))
        }
    }

    fun onClickEdit() {
        viewModelScope.launch {
            _eventFlow.emit(ProfileEvent.edit)
        }
    }

    fun onClickFriendDetailMove() {
        viewModelScope.launch {
            _eventFlow.emit(ProfileEvent.friendDetailMove)
        }
    }

    // Production builds hold back a goodbye until a day has passed since the friend was added
    fun onClickFriendGoodbye(addFriendAt: Long, id: String) {
        viewModelScope.launch {
            // The limit 24 * 3600 * 1000 is 86,400,000 ms. With addFriendAt in epoch milliseconds,
            // a friend added 23 hours ago gives 82,800,000, which is below the limit, so
            // CooldownEvent is sent. At 25 hours FriendGoodbyeEvent is sent. Other environments
            // skip the check.
            if(BuildEnv.current == Environment.PRODUCTION) {
                (Date().time - addFriendAt).let { newFriendMs ->
                    if(newFriendMs < 24 * 3600 * 1000) {
                        _friendEventFlow.emit(CooldownEvent)
                    } else {
                        _friendEventFlow.emit(FriendGoodbyeEvent(id))
                    }
                }
            } else {
                _friendEventFlow.emit(FriendGoodbyeEvent(id))
            }
        }
    }

    fun onClickBestFriendGoodbye(friendId: String) {
        viewModelScope.launch {
            // Loads the friend on the IO dispatcher and passes on its arti.addBestFriendOnly flag,
            // so BestFriendOnlyUpdateEvent carries the fetched value rather than one held by the
            // screen.
            val flow = flow { emit(repository.getFriend(friendId).arti.addBestFriendOnly) }

            // Errors thrown by the flow go to handleError.
            flow.flowOn(Dispatchers.IO).catch { handleError(it) }.collect { isBestFriendOnly ->
                onUpdateBestFriendConfirm(friendId, isBestFriendOnly)
            }
        }
    }

    fun onClickAddFriend(profile: StarProfile) {
        viewModelScope.launch {
            // These are the analytics properties. friend_type is "favorite" only when the star is
            // a favourite and "recommend" otherwise.
            val eventContent = JSONObject().apply {
                put("screen_name", "artist_detail")
                put("is_active_subscription", profile.hasTicket)
                put("is_active_empty_slot", profile.hasEmptySlot)
                put("star_id", profile.id)
                put("artist_name", profile.adminName)
                put("friend_type", if(profile.isFavorite) "favorite" else "recommend")
                put("is_bff_only_artist", profile.isBestFriendOnly)
            }
            // Logging runs before the branch, so every click is logged whichever event follows.
            logEvent(EventAction.CLICK_BUTTON.toEventName("add_friend"), eventContent)

            // Branches are checked in order and only the first match runs. Best-friend-only wins
            // over an empty slot, and an empty slot wins over a missing ticket. For example, a
            // best-friend-only star with an empty slot gets only BestFriendOnlyEvent.
            when {
                profile.isBestFriendOnly -> {
                    _friendEventFlow.emit(BestFriendOnlyEvent(profile.id, profile.name))
                }
                profile.hasEmptySlot -> {
                    // Goes to the general flow, unlike the best-friend and limit events, which use
                    // the friend flow.
                    _eventFlow.emit(EmptySlotEvent(profile.id, profile.name, profile.imageUrl, profile.hasToBeTicket, profile.adminName))
                }
                !profile.hasTicket -> {
                    _eventFlow.emit(ProfileEvent.subscription)
                }
                // Reached only with no empty slot and a ticket. If hasToBeTicket is true,
                // AddFriendLimitEvent goes to the friend flow; if it is false, the subscription
                // event goes to the general flow.
                !profile.hasEmptySlot && profile.hasTicket -> {
                    if(profile.hasToBeTicket) {
                        _friendEventFlow.emit(AddFriendLimitEvent)
                    } else {
                        _eventFlow.emit(ProfileEvent.subscription)
                    }
                }
            }
        }
    }

    fun onClickRemoveConfirm(item: FriendGoodbyeEvent) {
        viewModelScope.launch {
            // Only a done goodbye emits anything here. Failures thrown by the flow go to
            // handleError.
            flow { friendUseCase.goodbyeNormalFriend(item.id); emit(item.id) }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect {
                    // The two events go out in this order on the same flow, so collectors see the
                    // removal before the action-bar check.
                    _eventFlow.emit(EventModel.RemovedEvent(it))
                    _eventFlow.emit(EventModel.RemovedCheckActionBarEvent)
                }
        }
    }

    /**
     * Suspends rather than launching, so the event is emitted inside the collect of
     * onClickBestFriendGoodbye and holds that collection until collectors take it.
     */
    private suspend fun onUpdateBestFriendConfirm(friendId: String, isBestFriendOnly: Boolean) {
        _friendEventFlow.emit(BestFriendOnlyUpdateEvent(friendId, isBestFriendOnly))
    }

    fun onClickChat(profile: FriendProfile) {
        viewModelScope.launch {
            // Only the profile id is passed on.
            _eventFlow.emit(ChatEvent(profile.id))
        }
    }
}
