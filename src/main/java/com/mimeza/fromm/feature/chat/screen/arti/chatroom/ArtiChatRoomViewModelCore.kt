package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import androidx.lifecycle.viewModelScope
import app.chat.model.ChatMessage3
import app.chat.model.Text
import app.chat.model.Text2
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.usecases.ChatPredicate
import com.mimeza.fromm.domain.chat.usecases.GetChatRoomUseCase
import com.mimeza.fromm.domain.chat.usecases.GetMessagesByTimeRequest
import com.mimeza.fromm.domain.chat.usecases.GetMessagesUseCase
import com.mimeza.fromm.domain.fan.exceptions.AppException
import app.media.ImageFile
import app.media.ImageUrl
import app.media.VideoFile
import app.media.VideoUrl
import com.mimeza.fromm.core.platform.media.ImageManager
import com.mimeza.fromm.domain.media.repositories.UploadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import upload.ProgressListener
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import app.media.ImageUploadOutcome
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID

/**
 * The artist's chat room: entering reads the room, its stored messages and the fans' messages (and
 * re-reads them on each change the chat reports for the room); the artist's text and images go to the room and join them.
 */
class ArtiChatRoomViewModel internal constructor(
    private val getChatRoomUseCase: GetChatRoomUseCase,
    private val getMessagesUseCase: GetMessagesUseCase,
    private val chatMessageRepository: ChatMessageRepository,
    private val uploadRepository: UploadRepository,
    internal val imageManager: ImageManager,
) : BaseViewModel<ArtiChatRoomAction>(ArtiChatRoomState()) {
    @Suppress("UNCHECKED_CAST")
    val uiState: StateFlow<ArtiChatRoomState> get() = state as StateFlow<ArtiChatRoomState>

    /** The collector of the room's changes; at most one runs. */
    private var updatesJob: Job? = null
    private var pagingJob: Job? = null

    override fun action(action: ArtiChatRoomAction) {
        super.action(action)
        when (action) {
            is ArtiChatRoomAction.Enter -> viewModelScope.launch(internalExceptionHandler) { enter(action) }
            is ArtiChatRoomAction.ChangeInput -> update { it.copy(input = action.text) }
            ArtiChatRoomAction.Send -> viewModelScope.launch(internalExceptionHandler) { send() }
            ArtiChatRoomAction.LoadOlder -> if (pagingJob?.isActive != true) {
                pagingJob = viewModelScope.launch(internalExceptionHandler) { loadOlder() }
            }
            ArtiChatRoomAction.Reload -> viewModelScope.launch(internalExceptionHandler) { showNewestPage() }
            is ArtiChatRoomAction.UploadImages -> viewModelScope.launch(internalExceptionHandler) { uploadImages(action.filePaths) }
            is ArtiChatRoomAction.UploadVideo -> viewModelScope.launch(internalExceptionHandler) { uploadVideo(action.video, action.durationMillis) }
        }
    }

    private suspend fun enter(action: ArtiChatRoomAction.Enter) {
        update { it.copy(isLoading = true) }
        val entered = getChatRoomUseCase(ChatPredicate(action.hostChatRoomId, action.chatRoomId))
        update { it.copy(chatRoomDetail = entered.chatRoomDetail) }
        showNewestPage()
        update { it.copy(isLoading = false) }
        updatesJob?.cancel()
        updatesJob = viewModelScope.launch(internalExceptionHandler) {
            entered.messageUpdates.collect { showNewestPage() }
        }
    }

    /** The newest page of the room's messages, and the fans' newest messages from the server (not stored). */
    private suspend fun showNewestPage() {
        val page = newestPage()
        val live = chatMessageRepository.getLiveReplies(100, uiState.value.chatRoomDetail.hostChatRoomId, Date(), null)
        update { it.copy(messages = page, liveMessages = live) }
    }

    private suspend fun newestPage(): List<ChatMessage3> {
        val host = uiState.value.chatRoomDetail.hostChatRoomId
        return getMessagesUseCase(GetMessagesByTimeRequest(host, host, false, null)).messages.filterIsInstance<ChatMessage3>()
    }

    /** The page before the oldest message shown joins the end (the list is newest first). */
    private suspend fun loadOlder() {
        val host = uiState.value.chatRoomDetail.hostChatRoomId
        val oldest = uiState.value.messages.lastOrNull() ?: return
        val page = getMessagesUseCase(GetMessagesByTimeRequest(host, host, true, oldest.createdAt)).messages.filterIsInstance<ChatMessage3>()
        update { it.copy(messages = it.messages + page) }
    }

    /** A blank line is not sent; the sent message is stored with the room's, so the newest page shows it. */
    private suspend fun send() {
        val state = uiState.value
        val text = state.input
        if (text.isBlank() || state.isSending || state.chatRoomDetail.id.isEmpty()) return
        update { it.copy(isSending = true) }
        try {
            // The repository's arguments go in the request's order: type, code, chat room, (path:
            // host room), content, hasNick, running time, thumbnail, mentioned message, emoticon item.
            chatMessageRepository.sendArtiChatMessage(
                "text", UUID.randomUUID().toString(), state.chatRoomDetail.id, state.chatRoomDetail.hostChatRoomId, text,
                false, null, "", "", "",
            )
            update { it.copy(input = "") }
            emitEffect(ArtiChatRoomChatRoomUiEvent.MessageSent)
            showNewestPage()
        } finally {
            update { it.copy(isSending = false) }
        }
    }

    /**
     * Each image goes up scaled to 800 x 800 with its thumbnail, then is sent as an image message
     * as soon as it is up, without waiting for the rest; one that cannot be read or uploaded is
     * reported once all are done.
     */
    private suspend fun uploadImages(filePaths: List<String>) {
        if (filePaths.isEmpty()) return
        val state = uiState.value
        update { it.copy(uploaded = 0, uploadCount = filePaths.size, uploadProgress = 0) }
        var failed = 0
        try {
            filePaths.forEachIndexed { index, path ->
                val result = try {
                    uploadImage(path, ProgressUpdater(this, index, filePaths.size))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // An image that cannot be read or scaled, or an upload that fails.
                    Failure(path)
                }
                if (result is ImageLoadSuccess) {
                    chatMessageRepository.sendArtiChatMessage(
                        "image", UUID.randomUUID().toString(), state.chatRoomDetail.id, state.chatRoomDetail.hostChatRoomId,
                        result.original, null, null, result.thumbnail, "", "",
                    )
                } else {
                    failed++
                }
                update { it.copy(uploaded = it.uploaded + 1) }
            }
        } finally {
            update { it.copy(uploaded = 0, uploadCount = 0, uploadProgress = 0) }
        }
        showNewestPage()
        if (failed > 0) emitEffect(ArtiChatRoomChatRoomUiEvent.ShowError)
    }

    /** The video and its still go up together; the room gets a video message with its length. */
    private suspend fun uploadVideo(video: VideoFile, durationMillis: Long) {
        val state = uiState.value
        update { it.copy(uploaded = 0, uploadCount = 1) }
        try {
            val urls = uploadRepository.upload(UploadRepository.UploadTarget.FROMM, video, object : ProgressListener {
                override fun onProgress(current: Long, total: Long) = Unit
            }) as VideoUrl
            chatMessageRepository.sendArtiChatMessage(
                "video", UUID.randomUUID().toString(), state.chatRoomDetail.id, state.chatRoomDetail.hostChatRoomId,
                urls.url, null, durationMillis, urls.thumbnailUrl, "", "",
            )
        } finally {
            update { it.copy(uploaded = 0, uploadCount = 0) }
        }
        showNewestPage()
    }

    /** The scaled image goes up; [own] and [other] hold this transfer's and the thumbnail's percent. */
    internal suspend fun uploadOriginalImage(image: ImageManager.ResizedImage, other: Ref.IntRef, progressUpdater: (Int) -> Unit, own: Ref.IntRef): ImageUploadOutcome =
        uploadRepository.upload(UploadRepository.UploadTarget.FROMM, ImageFile(image.path, image.width, image.height), UploadProgressListener(own, progressUpdater, other, 0))

    /** The thumbnail goes up; [own] and [other] hold this transfer's and the original's percent. */
    internal suspend fun uploadThumbnailImage(image: ImageManager.ResizedImage, other: Ref.IntRef, progressUpdater: (Int) -> Unit, own: Ref.IntRef): ImageUploadOutcome =
        uploadRepository.upload(UploadRepository.UploadTarget.FROMM, ImageFile(image.path, image.width, image.height), UploadProgressListener(own, progressUpdater, other, 1))

    /**
     * The percent of the whole upload: [uploadingCount] of [totalCount] files were done before the
     * one at [progress] percent. It never goes back while the upload runs.
     */
    fun updateProgress(totalCount: Int, progress: Int, uploadingCount: Int) {
        if (totalCount <= 0) return
        viewModelScope.launch {
            val percent = ((uploadingCount * 100 + progress) / totalCount).coerceIn(0, 100)
            update { if (it.uploadCount == 0) it else it.copy(uploadProgress = maxOf(it.uploadProgress, percent)) }
        }
    }

    private fun update(transform: (ArtiChatRoomState) -> ArtiChatRoomState) = state.update { transform(it as ArtiChatRoomState) }

    override suspend fun handleException(e: Throwable) {
        update { it.copy(isLoading = false) }
        emitEffect(if (e is AppException.AuthorizationFailed) ArtiChatRoomChatRoomUiEvent.Unauthorized else ArtiChatRoomChatRoomUiEvent.ShowError)
    }
}
