package com.mimeza.fromm.fan.ui.profile

import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.framework.g_2
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fanlegacy.usecase.AutoRenewalParams
import com.mimeza.fromm.domain.fanlegacy.usecase.GetFriendProfileUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.GetMyProfileUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.GetStarProfileUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.ProfileFlowUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.ProfileMappingFlow
import com.mimeza.fromm.domain.fanlegacy.usecase.ProfileResultFlow
import com.mimeza.fromm.domain.fanlegacy.usecase.ProfileUpdateUseCase
import com.mimeza.fromm.fan.model.Profile.Gender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import session.SessionProvider
import uimodel.ProfileData
import uimodel.ProfileState

class ProfileViewModel(
    private val profileUseCase: GetMyProfileUseCase,
    private val profileLoader: GetFriendProfileUseCase,
    private val profileEditor: GetStarProfileUseCase,
    private val sessionProvider: SessionProvider,
    private val database: g_2,
    private val starProfileUseCase: ProfileFlowUseCase,
    private val autoRenewalUseCase: ProfileFlowUseCase,
    private val profileUpdateUseCase: ProfileUpdateUseCase
) : BaseViewModel() {

    private val profileState = MutableStateFlow(ProfileState)

    val profileFlow: StateFlow<ProfileState> = profileState.asStateFlow()

    private val editedProfileState = MutableStateFlow(ProfileState)

    val editedProfileFlow: StateFlow<ProfileState> = editedProfileState.asStateFlow()

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped, and emit
     * suspends until every active collector has received the event.
     */
    private val eventChannel = MutableSharedFlow<ProfileEvent>()

    val eventFlow: SharedFlow<ProfileEvent> = eventChannel.asSharedFlow()

    private val isEditedState = MutableStateFlow<Boolean>(false)

    val isEditedFlow: StateFlow<Boolean> = isEditedState.asStateFlow()

    private val errorChannel = MutableSharedFlow<Throwable>()

    val errorFlow: SharedFlow<Throwable> = errorChannel.asSharedFlow()

    var selectedId: String? = null

    fun deleteAutoRenewal(id: String) {
        viewModelScope.launch {
            val params = AutoRenewalParams(id)
            val deleteFlow = ProfileMappingFlow(
                autoRenewalUseCase.repository.deleteAutoRenewal(params.id),
                autoRenewalUseCase,
                params,
                1
            )
            // combine waits until both the delete flow and the session have emitted once, then
            // emits again whenever either changes, so the collector can run more than once. flowOn
            // moves all of that upstream work onto IO, while collection stays on the launching
            // dispatcher.
            combine(deleteFlow, sessionProvider.session()) { setting, info ->
                setting to info
            }
                .flowOn(Dispatchers.IO)
                .catch { onError(it) }
                .collect(ProfileCollector(this@ProfileViewModel, 0))
        }
    }


    fun initEditedProfile() {
        viewModelScope.launch {
            // Copies the current profile once; later changes to profileFlow do not reach the
            // edited state.
            setEditedProfile(profileFlow.value)
        }
    }

    /**
     * Checks run in order: a star id wins over a friend id, isMyStar only matters when a friend id
     * is given, and with both ids null the user's own profile is loaded.
     */
    fun loadProfile(starId: String?, friendId: String?, isMyStar: Boolean) {
        if (starId != null) {
            viewModelScope.launch {
                getStarProfile(starId)
            }
        } else if (friendId != null && !isMyStar) {
            viewModelScope.launch {
                getFriendProfile(friendId)
            }
        } else if (friendId != null && isMyStar) {
            viewModelScope.launch {
                val friendFlow = ProfileResultFlow(
                    starProfileUseCase.repository.getBestFriendProfile(friendId),
                    starProfileUseCase,
                    10
                )
                // Like deleteAutoRenewal, this emits nothing until the session has also emitted,
                // and re-emits on every later session change.
                combine(friendFlow, sessionProvider.session()) { other, session -> other to session }
                    .flowOn(Dispatchers.IO)
                    .catch { onError(it) }
                    .collect(BestFriendProfileCollector(this@ProfileViewModel))
            }
        } else {
            viewModelScope.launch {
                getMyProfile()
            }
        }
    }


    fun onClickAutoRenewal(url: String) {
        viewModelScope.launch {
            clickAutoRenewal(url)
        }
    }

    /**
     * Each update starts its own coroutine and does not wait for earlier calls to finish.
     */
    fun updateBackgroundUrl(url: String) {
        viewModelScope.launch {
            setBackgroundUrl(url)
        }
    }

    fun updateBirthday(birthday: String) {
        viewModelScope.launch {
            setBirthDate(birthday)
        }
    }

    fun updateCountryCode(countryCode: String) {
        viewModelScope.launch {
            setCountryCode(countryCode)
        }
    }

    fun updateGender(gender: Gender) {
        viewModelScope.launch {
            setGender(gender)
        }
    }

    fun updateIsEdited() {
        viewModelScope.launch {
            setIsEdited()
        }
    }

    fun updateNick(nickName: String) {
        viewModelScope.launch {
            setNick(nickName)
        }
    }

    fun updateProfile(data: ProfileData) {
        viewModelScope.launch {
            setProfile(data)
        }
    }

    fun updateProfileUrl(originalUrl: String, thumbnailUrl: String) {
        viewModelScope.launch {
            setProfileUrl(originalUrl, thumbnailUrl)
        }
    }

    fun updateStatusMessage(statusMessage: String) {
        viewModelScope.launch {
            setStatusMessage(statusMessage)
        }
    }
}
