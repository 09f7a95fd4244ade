/*
 * Drives the user's own profile screen. Each incoming action is reduced into MyProfileState or
 * turned into a one-off effect. Edits accumulate in an Edit mode, and image changes are uploaded
 * before their URLs are reduced into it. Saving merges the editor's values over a freshly fetched
 * profile, then either navigates back or shows the saved profile. Failures are mapped in
 * onHandleException to an error message or another effect.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.core.platform.media.ImageManager
import com.mimeza.fromm.domain.fan.usecases.user.UpdateProfileUseCase
import app.media.ImageFile
import app.media.ImageUrl
import fanprofile.FanProfileData
import com.mimeza.fromm.domain.media.repositories.UploadRepository.UploadTarget
import kotlinx.coroutines.async
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import media.ChatLocalDataSource
import repository.FanRepository
import upload.ProgressListener

class MyProfileViewModel(
    private val pushClient: FanRepository,
    private val mediaUploader: ChatLocalDataSource,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val imageManager: ImageManager
) : MviViewModel<MyProfileState, ProfileAction>(MyProfileState.DEFAULT) {

    /**
     * Any action that is not a ProfileAction fails this cast with ClassCastException.
     */
    fun action(action: MviAction) {
        handleAction(action as ProfileAction)
    }

    override suspend fun onHandleException(exception: Throwable) {
        // The spinner is hidden first so that no failure leaves it showing.
        reduce(LaunchHideLoadingSpinnerIntent.INSTANCE)
        when (exception) {
            is AppException.AuthorizationFailed -> run {
                sendEffect(SetUpEffectHandler)
            }

            is AppException -> {
                // A message counts only if it is non-empty. A null or empty message falls through
                // to LoadSelectGoodbyeSceneUseCase, the same effect used for non-app exceptions.
                exception.message
                    ?.takeIf { it.isNotEmpty() }
                    ?.also { message ->
                        sendEffect(ShowCommonError(message))
                    }
                    ?: sendEffect(LoadSelectGoodbyeSceneUseCase)
            }

            else -> sendEffect(LoadSelectGoodbyeSceneUseCase)
        }
    }

    override fun handleAction(action: ProfileAction) {
        super.handleAction(action)
        // Each action runs in its own coroutine, so a slow upload does not block later actions,
        // and failures go to exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is OnLaunched -> reduce(OnUserProfileLoaded(FanProfileData.from(pushClient.getFanProfile(false, false)), action.editMode))
                is OnChangedNick -> reduce(ApplyChangedNickname(action.nick))
                is OnChangedStatus -> reduce(ApplyChangedStatusMessage(action.status))
                is OnChangedBirthday -> reduce(ApplyChangedBirthday(action.birthday))
                is OnChangedGender -> reduce(ApplyChangedGender(action.gender))
                is OnChangedCountry -> reduce(ApplyChangedCountry(action.countryCode))
                is OnChangedPhone -> reduce(ApplyChangedPhone(action.phone, action.phoneCountryCode, action.phoneCountryCodeNumber))
                is Launch.ChangeProfileImage -> sendEffect(NavigateImageEditor(action.origin))
                is Launch.ChangeBackgroundImage -> sendEffect(NavigateImageEditor(action.origin))

                is Launch.ApplyChangedProfileImage -> uploadImage(
                    path = action.modified,
                    width = action.width,
                    height = action.height,
                    imageType = action.imageType
                )

                is Launch.ApplyChangedBackgroundImage -> uploadImage(
                    path = action.modified,
                    width = action.width,
                    height = action.height,
                    imageType = action.imageType
                )

                is Launch.OnCloseRequested -> onCloseRequested()

                is Launch.SaveRequested -> saveProfile()

                else -> Unit
            }
        }
    }

    /**
     * Upload progress is ignored here.
     */
    private val noProgress = object : ProgressListener {
        override fun onProgress(current: Long, total: Long) = Unit
    }

    /**
     * Does anything only in Edit mode. Pending edits prompt for discarding. Otherwise an editMode
     * screen closes, and a plain one returns to view mode showing the unchanged origin.
     */
    suspend fun onCloseRequested() {
        state.value.also { latestState ->
            (latestState.mode as? Edit)?.let { mode ->
                if (mode.hasEdits()) {
                    sendEffect(ShowDiscardConfirmation)
                } else {
                    if (latestState.editMode) {
                        sendEffect(NavigateBack)
                    } else {
                        reduce(ShowProfileIntent(mode.origin, false))
                    }
                }
            }
        }
    }

    /**
     * Saves the editor's resolved values over the stored profile; once the server has them, edit
     * mode leaves the screen and otherwise the saved profile is shown. Without an editor nothing
     * happens; a refusal (a forbidden word, a lost session) goes to onHandleException.
     */
    suspend fun saveProfile() {
        val mode = state.value.mode as? Edit ?: return
        // The stored profile is refetched so that fields the editor does not hold are carried over
        // unchanged.
        val stored = pushClient.getFanProfile(false, false)
        // Nickname, gender, phone number and both image URLs keep the stored value when null.
        // Status, birth date, country, background and phone country codes are written as resolved,
        // even when null. The birthday is formatted as ISO year-month-day, e.g. 5 March 1990
        // becomes "1990-03-05".
        val saved = stored.copy(
            nickname = mode.resolvedNick ?: stored.nickname,
            statusMessage = mode.resolvedStatusMessage,
            birthDate = mode.resolvedBirthday?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) },
            gender = mode.resolvedGender ?: stored.gender,
            country = mode.resolvedCountryCode,
            profileImageUrl = mode.profileUrl ?: stored.profileImageUrl,
            profileImageThumbnailUrl = mode.profileThumbnailUrl ?: stored.profileImageThumbnailUrl,
            backgroundUrl = mode.resolvedBackgroundUrl,
            phoneCountryCode = mode.resolvedPhoneCountryCode,
            phoneCountryCodeNumber = mode.resolvedPhoneCountryCodeNumber,
            phoneNumber = mode.resolvedPhoneNumber ?: stored.phoneNumber,
        )
        updateProfileUseCase(saved)
        if (state.value.editMode) {
            sendEffect(NavigateBack)
        } else {
            // The screen shows the profile just sent, without fetching it again.
            reduce(ShowProfileIntent(FanProfileData.from(saved), false))
        }
    }

    /**
     * The imageType match is exact and case-sensitive, so any value other than "Profile" takes the
     * background path.
     */
    suspend fun uploadImage(path: String, width: Int, height: Int, imageType: String) {
        when (imageType) {
            "Profile" -> {
                // Resize into an origin and a thumbnail image
                val resized = imageManager.resize(path, 512.0, 512.0)
                // A null in either part of the pair throws NullPointerException and ends this
                // action.
                val origin = resized.first!!
                val thumbnail = resized.second!!

                // 이미지 업로드
                val originResultDeferred =
                    viewModelScope.async {
                        mediaUploader.uploadRepository.upload(
                            UploadTarget.FROMM,
                            ImageFile(origin.path, origin.width, origin.height),
                            noProgress
                        )
                    }
                val thumbnailResultDeferred =
                    viewModelScope.async {
                        mediaUploader.uploadRepository.upload(
                            UploadTarget.FROMM,
                            ImageFile(thumbnail.path, thumbnail.width, thumbnail.height),
                            noProgress
                        )
                    }

                // Both results must be ImageUrl, or the casts below throw ClassCastException.
                val originResult = originResultDeferred.await()
                val thumbnailResult = thumbnailResultDeferred.await()

                reduce(
                    ApplyChangedProfileImage(
                        originUrl = (originResult as ImageUrl).url,
                        thumbnailUrl = (thumbnailResult as ImageUrl).url
                    )
                )
            }

            else -> {
                // Background images are uploaded as given, at their own size, with no thumbnail.
                val result = mediaUploader.uploadRepository.upload(
                    UploadTarget.FROMM,
                    ImageFile(path, width, height),
                    noProgress
                )

                reduce(ApplyChangedBackgroundImage(url = (result as ImageUrl).url))
            }
        }
    }
}
