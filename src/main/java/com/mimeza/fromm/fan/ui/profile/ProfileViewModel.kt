package com.mimeza.fromm.fan.ui.profile

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiParams
import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiUseCase
import com.mimeza.fromm.domain.fan.usecases.user.UpdateProfileUseCase
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.fan.model.Profile.Gender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import mapper.ProfileMapper
import profile.EmptyProfileData
import profile.Profile as ProfileState
import profile.ProfileData
import repository.FanRepository

/**
 * The profile the older profile screens share (activity-scoped in ProfileActivity): [profileFlow]
 * is the copy the editors change, [editedProfileFlow] the profile as last loaded or saved, which
 * the main screen shows.
 */
class ProfileViewModel(
    internal val profileUseCase: FanRepository,
    internal val profileLoader: FetchArtiUseCase,
    internal val profileEditor: FetchArtiUseCase,
    internal val profileMapper: ProfileMapper,
    private val profileUpdateUseCase: UpdateProfileUseCase,
    /** A best friend's auto-renewal (checked, turned on, revoked). */
    internal val autoRenewalUseCase: ChatRoomRepository,
) : BaseViewModel() {

    internal val profileState = MutableStateFlow<ProfileState>(EmptyProfileData)

    val profileFlow: StateFlow<ProfileState> = profileState.asStateFlow()

    internal val editedProfileState = MutableStateFlow<ProfileState>(EmptyProfileData)

    val editedProfileFlow: StateFlow<ProfileState> = editedProfileState.asStateFlow()

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped, and emit
     * suspends until every active collector has received the event.
     */
    private val eventChannel = MutableSharedFlow<Any>()

    val eventFlow: SharedFlow<Any> = eventChannel.asSharedFlow()

    internal val isEditedState = MutableStateFlow<Boolean>(false)

    val isEditedFlow: StateFlow<Boolean> = isEditedState.asStateFlow()

    internal val errorChannel = MutableSharedFlow<Throwable>()

    val errorFlow: SharedFlow<Throwable> = errorChannel.asSharedFlow()

    var selectedId: String? = null

    fun initEditedProfile() {
        viewModelScope.launch {
            // Copies the current profile once; later changes to profileFlow do not reach the
            // edited state.
            initEditedProfile(this@ProfileViewModel)
        }
    }

    /**
     * Checks run in order: a star id wins over a friend id, isMyStar only matters when a friend id
     * is given, and with both ids null the user's own profile is loaded.
     */
    fun loadProfile(starId: String?, friendId: String?, isMyStar: Boolean) {
        if (starId != null) {
            viewModelScope.launch {
                loadStarProfile(this@ProfileViewModel, starId)
            }
        } else if (friendId != null && !isMyStar) {
            viewModelScope.launch {
                loadFriendProfile(this@ProfileViewModel, friendId)
            }
        } else if (friendId != null && isMyStar) {
            viewModelScope.launch {
                // A best friend's profile comes with the friend relation the artist's load gives.
                loadFriendProfile(this@ProfileViewModel, friendId)
            }
        } else {
            viewModelScope.launch {
                loadMyProfile(this@ProfileViewModel)
            }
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
            setBirthday(birthday)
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

    /**
     * Saves the edited profile ([profileFlow]) through [UpdateProfileUseCase] over the fan's stored
     * profile; once the server took it, it becomes the shown profile and the edited flag is reset.
     * Failures go to handleError and leave the shown profile as it was.
     */
    fun saveProfile() {
        val data = profileFlow.value as? ProfileData ?: return
        viewModelScope.launch {
            flow {
                val fan = profileUseCase.getFanProfile(false, false)
                profileUpdateUseCase(profileMapper.toFanInfo(fan, data))
                emit(data)
            }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect { saved ->
                    setProfile(saved)
                    setIsEdited()
                }
        }
    }

    /**
     * Turns the best friend [starId]'s auto-renewal on; the friend is then loaded again, so the
     * screens show the server's state. Failures go to handleError.
     */
    fun onClickAutoRenewal(starId: String) {
        viewModelScope.launch {
            try {
                onClickAutoRenewal(this@ProfileViewModel, starId)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** Revokes the best friend [starId]'s auto-renewal, then loads the friend again. */
    fun deleteAutoRenewal(starId: String) {
        viewModelScope.launch {
            flow {
                autoRenewalUseCase.revokeAutoRenewal(starId)
                emit(profileMapper.toProfile(profileEditor.execute(FetchArtiParams(starId))))
            }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect(ProfileCollector(this@ProfileViewModel, 3))
        }
    }

    fun updateProfileUrl(originalUrl: String, thumbnailUrl: String) {
        viewModelScope.launch {
            setProfileUrl(originalUrl, thumbnailUrl)
        }
    }

    fun updateStatusMessage(statusMessage: String) {
        viewModelScope.launch {
            setStatusMessage(this@ProfileViewModel, statusMessage)
        }
    }
}
