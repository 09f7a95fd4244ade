/*
 * Backs the profile edit screen: load turns a ProfileData into a header plus a fixed list of
 * labelled rows held in a StateFlow, while click handlers emit one-shot values on separate shared
 * flows for general events, button actions, errors, background URLs and loading. Saving merges the
 * edited fields into the stored fan profile, sends the update and passes the edited profile to
 * SaveClickedCollector. Profile photo upload applies the EXIF rotation, writes an upright original
 * and a preview that fits within 512 pixels, uploads both and pairs their URLs for
 * ProfileUploadCollector. Every public handler launches in viewModelScope, so its work is
 * cancelled when the view model is cleared.
 */
package com.mimeza.fromm.fan.ui.profile.edit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import mapper.ProfileMapper
import androidx.core.net.toFile
import com.mimeza.fromm.domain.media.repositories.UploadRepository
import kotlinx.coroutines.flow.flow
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import repository.FanRepository
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.user.UpdateProfileUseCase
import com.mimeza.fromm.fan.R
import resource.TextResource as StringResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.mimeza.fromm.core.platform.media.ImageManager
import com.mimeza.fromm.core.platform.media.ImageManager.ResizedImage as ImageInfo
import profile.PhoneNumber
import profile.ProfileData
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 프로필 수정하기 뷰모델
 */
class ProfileEditViewModel(
    val updateMyInfoUseCase: UpdateProfileUseCase,
    val uploadImageUseCase: UploadRepository,
    val itemMapper: ProfileMapper,
    val database: FanRepository,
    val imageManager: ImageManager,
) : BaseViewModel() {
    /**
     * 변경사항이 있는지
     */
    var hasChanges = false

    /**
     * Starts with an empty background URL and no rows, so the screen shows nothing until load
     * emits a real state.
     */
    val _mutableState: MutableStateFlow<ProfileEditState> = MutableStateFlow(ProfileEditState("", emptyList()))
    /**
     * 프로필 수정하기 상태
     */
    val state: StateFlow<ProfileEditState> = _mutableState.asStateFlow()

    /**
     * Created with no replay and no buffer, as are the other shared flows below, so emit suspends
     * until every current collector has taken the value, and a value emitted with no collector is
     * dropped rather than kept for a later one.
     */
    val _mutableEvents: MutableSharedFlow<Any> = MutableSharedFlow()
    /**
     * 일반적인 이벤트
     */
    val events: SharedFlow<Any> = _mutableEvents.asSharedFlow()

    val _mutableActions: MutableSharedFlow<ProfileEditButtonEvent> = MutableSharedFlow()
    /**
     * 버튼 관련 이벤트
     */
    val actions = _mutableActions.asSharedFlow()

    val _mutableErrors: MutableSharedFlow<Any> = MutableSharedFlow()
    /**
     * 에러처리 이벤트
     */
    val errors: SharedFlow<Any> = _mutableErrors.asSharedFlow()

    val _mutableBackgroundUploads: MutableSharedFlow<String> = MutableSharedFlow()
    /**
     * 프로필 배경사진 변경 이벤트
     */
    val backgroundUploads: SharedFlow<String> = _mutableBackgroundUploads.asSharedFlow()

    val _mutableLoading: MutableSharedFlow<Boolean> = MutableSharedFlow()
    /**
     * 로딩 이벤트
     */
    val loading = _mutableLoading.asSharedFlow()

    /**
     * 뒤로가기 버튼이 눌렸을 경우 이벤트
     */
    fun onClickBackBtn() {
        viewModelScope.launch {
            // hasChanges decides the path: when it is true, the Back action goes out on actions;
            // otherwise BackPressedEvent goes straight out on events.
            if (hasChanges) {
                _mutableActions.emit(ProfileEditButtonEvent.Back)
            } else {
                _mutableEvents.emit(BackPressedEvent)
            }
        }
    }

    /**
     * 배경사진 클릭시 이벤트
     */
    fun onClickBackgroundBtn() {
        viewModelScope.launch {
            // Only signals the click; the picked image comes back later through uploadBackground.
            _mutableActions.emit(ProfileEditButtonEvent.Background)
        }
    }

    /**
     * 사진 클릭시 이벤트 (모션)
     *
     * @param url
     * @param type
     */
    fun onClickImageDetail(url: String, type: String?) {
        viewModelScope.launch {
            // url and type are passed through unchanged, and type may be null.
            _mutableEvents.emit(
                ImageDetailEvent(
                    url,
                    type
                )
            )
        }
    }

    /**
     * 항목 클릭시 이벤트
     *
     * @param directions
     */
    fun onClickItem(directions: NavDirections) {
        viewModelScope.launch {
            // The directions come from a row's action, for example
            // ActionOnlyNavDirections(R.id.action_to_nickname) built in load.
            _mutableEvents.emit(ItemEvent(directions))
        }
    }

    /**
     * 전화번호 클릭 이벤트
     *
     * @param myPhone
     */
    fun onClickPhone(myPhone: PhoneNumber?) {
        viewModelScope.launch {
            // The phone number may be null, and it is forwarded as is.
            _mutableEvents.emit(PhoneEvent(myPhone))
        }
    }

    /**
     * 프로필 수정 클릭 이벤트
     */
    fun onClickProfileBtn() {
        viewModelScope.launch {
            _mutableActions.emit(ProfileEditButtonEvent.Profile)
        }
    }

    /**
     * [profile]로 상태를 불러오기
     *
     * @param profile
     */
    fun load(profile: ProfileData) {
        viewModelScope.launch {
            val backgroundUrl = profile.backgroundUrl
            // Rows are typed Any, so whatever renders them has to tell them apart by class; the
            // header always comes first.
            val items: MutableList<Any> = arrayListOf(
                ProfileHeaderItem(profile.profileUrl, profile.backgroundUrl, profile.email)
            )
            items.add(
                NicknameItem(
                    label = StringResource(resId = R.string.profile_edit_label_nickname),
                    value = profile.nick,
                    action = ActionOnlyNavDirections(R.id.action_to_nickname)
                )
            )
            items.add(
                StatusMessageItem(
                    label = StringResource(resId = R.string.profile_edit_label_status_message),
                    value = profile.statusMessage,
                    action = ActionOnlyNavDirections(R.id.action_to_status)
                )
            )
            // The phone row is the only row built without an action, so it has no navigation
            // target and is handled through onClickPhone instead.
            items.add(
                PhoneItem(
                    label = StringResource(resId = R.string.profile_edit_label_phone),
                    value = profile.phone
                )
            )
            items.add(
                ProfileCountryItem(
                    label = StringResource(resId = R.string.profile_edit_label_country),
                    value = profile.countryCode,
                    action = ActionOnlyNavDirections(R.id.action_to_country)
                )
            )
            items.add(
                GenderItem(
                    label = StringResource(resId = R.string.profile_edit_label_gender),
                    value = profile.gender,
                    action = ActionOnlyNavDirections(R.id.action_to_gender)
                )
            )
            items.add(
                BirthdayItem(
                    label = StringResource(resId = R.string.profile_edit_label_birthday),
                    value = profile.birthday,
                    action = ActionOnlyNavDirections(R.id.action_to_birthday)
                )
            )
            // The background URL is stored twice, at the top level of the state and inside the
            // header row.
            _mutableState.emit(ProfileEditState(backgroundUrl = backgroundUrl, items = items))
        }
    }

    /**
     * 저장버튼 클릭
     *
     * @param profile
     */
    fun saveClicked(profile: ProfileData) {
        viewModelScope.launch {
            // The update runs on the IO dispatcher. Failures go to handleError, and results go to
            // SaveClickedCollector.
            // The fan's stored info with the edited fields over it is what the server takes.
            flow {
                // The stored profile is read inside the flow, so that read also runs on IO, and if
                // it fails the failure reaches the same catch as a failed update.
                updateMyInfoUseCase(itemMapper.toFanInfo(database.getFanProfile(false, false), profile))
                // Reached only when the update returns without throwing, so the collector sees the
                // edited profile only after a successful save.
                emit(profile)
            }.flowOn(Dispatchers.IO)
                .catch { exception ->
                    handleError(exception)
                }
                .collect(SaveClickedCollector(this@ProfileEditViewModel))
        }
    }

    /**
     * [uri]와 ([width])*([height]) 해상도로 배경사진 서버에 업로드하기
     *
     * @param uri
     * @param width
     * @param height
     */
    fun uploadBackground(uri: Uri, width: Int, height: Int) {
        viewModelScope.launch {
            // toFile accepts only Uris with the file scheme and throws for any other scheme; this
            // happens before the catch below is attached.
            val path = uri.toFile().absolutePath
            // A negative size is clamped to zero, for example -1 becomes 0; a positive value
            // passes through unchanged.
            val uploadWidth = max(0, width)
            val uploadHeight = max(0, height)
            (if (path.isBlank()) flowOf(
                UploadedImage(
                    ""
                )
            ) else uploadImageUseCase.uploadedImage(uploadWidth, uploadHeight, path)).catch { exception ->
                handleError(exception)
            }.onEach { u ->
                _mutableBackgroundUploads.emit(u.url)
            }.collect()
        }
    }

    /**
     * [uri]로 프리뷰 해상도 및 원본 해상도 서버에 업로드하기
     *
     * @param uri
     */
    fun uploadProfile(uri: Uri) {
        // Loading is raised before any decoding and lowered in onCompletion after both uploads
        // finish or fail.
        viewModelScope.launch {
            loadingFlow.emit(true)
            // Decoding, rotating and writing the bitmaps all run on IO, and only the two ImageInfo
            // results come back to the launching coroutine.
            val (preview, original) = withContext(Dispatchers.IO) {
                val path = uri.toFile().absolutePath
                // If the file has no orientation tag, ORIENTATION_NORMAL is used; that value, and
                // every orientation other than the three rotations below, gives a rotation of 0.
                val orientation = ExifInterface(path!!).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                val rotation = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
                // The whole file is decoded at full size, and both output bitmaps are cut from
                // this one decode.
                val bitmap = BitmapFactory.decodeFile(path)
                val width: Int
                val height: Int
                if (rotation == 90 || rotation == 180) {
                    width = bitmap.height
                    height = bitmap.width
                } else {
                    width = bitmap.width
                    height = bitmap.height
                }
                // 가로, 세로 모두 512 이하가 되도록 비율을 유지하며 축소
                val maxSize = 512.0
                // Example: 2000x1000 becomes 512 wide and 1000*(512/2000)=256 high, and the height
                // check below leaves it alone; 400x1000 skips this step, and then the height check
                // makes it 512 high and 400*(512/1000)=204.8, rounded to 205, wide.
                var scaledWidth: Int
                var scaledHeight: Int
                if (width.toDouble() > maxSize) {
                    scaledWidth = maxSize.roundToInt()
                    scaledHeight = (height * (maxSize / width)).roundToInt()
                } else {
                    scaledWidth = width
                    scaledHeight = height
                }
                // The height before clamping is kept, so the width is scaled by the same factor
                // the height shrinks by.
                val previousHeight = scaledHeight.toDouble()
                if (previousHeight > maxSize) {
                    scaledHeight = maxSize.roundToInt()
                    scaledWidth = (scaledWidth * (maxSize / previousHeight)).roundToInt()
                }
                // matrix rotates and then scales for the preview, while exifMatrix only rotates,
                // so the original stays at full resolution but is upright.
                val matrix = Matrix()
                val exifMatrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                exifMatrix.postRotate(rotation.toFloat())
                // Scaling is added only when a dimension changed, so an image already within 512
                // is only rotated.
                if (width != scaledWidth || height != scaledHeight) {
                    matrix.postScale(
                        scaledWidth / width.toFloat(),
                        scaledHeight / height.toFloat()
                    )
                }
                // The last argument turns on filtering, which smooths the pixels when the matrix
                // scales or rotates.
                val saturateImg = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                val exifBmp = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height, exifMatrix, true
                )
                val context = imageManager.context

                val tempPrevFile = ImageManager.saveBitmap(context, saturateImg)
                val tempOrgFile = ImageManager.saveBitmap(context, exifBmp)

                // saveBitmap can return null; the ImageInfo is then null too, and the blank path
                // below swaps in an empty UploadedImage instead of uploading.
                val original = if (tempOrgFile != null) ImageInfo(
                    path = tempOrgFile.path,
                    width = exifBmp.width,
                    height = exifBmp.height
                ) else null

                val preview = if (tempPrevFile != null) ImageInfo(
                    path = tempPrevFile.path,
                    width = saturateImg.width,
                    height = saturateImg.height
                ) else null
                return@withContext Pair(preview, original)
            }
            // An empty path gives a flow with one empty URL, so zip still gets a value from each
            // side and collection goes on.
            val originalPath = original?.path ?: ""
            val originalUpload = if (originalPath.isBlank()) flowOf(UploadedImage(""))
            else uploadImageUseCase.uploadedImage(original?.width ?: 0, original?.height ?: 0, originalPath)
            val previewPath = preview?.path ?: ""
            val previewUpload = if (previewPath.isBlank()) flowOf(UploadedImage(""))
            else uploadImageUseCase.uploadedImage(preview?.width ?: 0, preview?.height ?: 0, previewPath)
            // Only the preview has its own catch, which turns a failed preview upload into an
            // empty URL; a failed original upload ends the whole chain in the outer catch.
            previewUpload
                .catch {
                    emit(UploadedImage(""))
                }
                .zip(originalUpload) { a, b ->
                    Pair(a.url, b.url)
                }
                .flowOn(Dispatchers.IO)
                .catch { exception ->
                    exception.printStackTrace()
                    // Errors from the zipped uploads, and from the lambda that pairs them, go to
                    // handleError; after that the flow completes with no value for the collector.
                    handleError(exception)
                }.onCompletion {
                    // Placed after the catch, so it runs on both success and handled failure, and
                    // the loading indicator is always cleared.
                    loadingFlow.emit(false)
                }
                .collect(ProfileUploadCollector(this@ProfileEditViewModel))
        }
    }
}
