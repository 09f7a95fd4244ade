package com.mimeza.fromm.fan.ui.profile.edit

import androidx.navigation.NavDirections
import app.media.ImageFile
import app.media.ImageUrl
import com.mimeza.fromm.domain.media.repositories.UploadRepository
import com.mimeza.fromm.domain.media.repositories.UploadRepository.UploadTarget
import com.mimeza.fromm.fan.model.Profile.Gender
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import profile.PhoneNumber
import profile.ProfileData
import resource.TextResource
import upload.ProgressListener

/** The edit screen's state: the background shown behind the header and its rows, header first. */
data class ProfileEditState(val backgroundUrl: String, val items: List<Any>)

/** The edit screen's buttons whose handling the screen decides (leaving with changes, the pickers). */
sealed class ProfileEditButtonEvent {
    object Back : ProfileEditButtonEvent()
    object Background : ProfileEditButtonEvent()
    object Profile : ProfileEditButtonEvent()
}

/** Leave the edit screen (nothing unsaved). */
object BackPressedEvent

/** Open the image [url] of [type] in the image detail. */
data class ImageDetailEvent(val url: String, val type: String?)

/** Open a row's editor. */
data class ItemEvent(val directions: NavDirections)

/** The phone row was tapped, with the number it shows. */
data class PhoneEvent(val phone: PhoneNumber?)

/** The server took the edited [profile]. */
data class ProfileSavedEvent(val profile: ProfileData)

/** The profile image was uploaded: its preview's and its original's urls (empty where none). */
data class ProfileUploadedEvent(val previewUrl: String, val originalUrl: String)

/** An uploaded image's url. */
data class UploadedImage(val url: String)

// The edit list's rows.
data class ProfileHeaderItem(val profileUrl: String, val backgroundUrl: String, val email: String)
data class NicknameItem(val label: TextResource, val value: String, val action: NavDirections)
data class StatusMessageItem(val label: TextResource, val value: String, val action: NavDirections)
data class PhoneItem(val label: TextResource, val value: PhoneNumber?)
data class ProfileCountryItem(val label: TextResource, val value: String, val action: NavDirections)
data class GenderItem(val label: TextResource, val value: Gender, val action: NavDirections)
data class BirthdayItem(val label: TextResource, val value: String, val action: NavDirections)

private val noProgress = object : ProgressListener {
    override fun onProgress(current: Long, total: Long) = Unit
}

/** Uploads the image at [path] ([width] x [height]) to the app's storage, giving its url. */
internal fun UploadRepository.uploadedImage(width: Int, height: Int, path: String): Flow<UploadedImage> = flow {
    emit(UploadedImage((upload(UploadTarget.FROMM, ImageFile(path, width, height), noProgress) as ImageUrl).url))
}

/** Saved: nothing is left unsaved, and the screen is told which profile the server took. */
internal class SaveClickedCollector(private val vm: ProfileEditViewModel) : FlowCollector<ProfileData> {
    override suspend fun emit(value: ProfileData) {
        vm.hasChanges = false
        vm._mutableEvents.emit(ProfileSavedEvent(value))
    }
}

/** The profile image's (preview url, original url) pair goes to the screen. */
internal class ProfileUploadCollector(private val vm: ProfileEditViewModel) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        vm._mutableEvents.emit(ProfileUploadedEvent(value.first, value.second))
    }
}
