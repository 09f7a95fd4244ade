/*
 * Runs the emoticon pack detail screen. Each intent is handled in its own coroutine on
 * viewModelScope. A handler reads the current state through `detail` and changes it only by
 * emitting reducers. Loading fetches the pack from the repository and stores it, and picking an
 * emoticon records its id. The pack button branches on the pack's purchase state. A failure that
 * reaches handleException clears the downloading flag and shows the generic error.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail

import androidx.lifecycle.viewModelScope
import app.chat.model.Emoticon
import app.chat.model.EmoticonPack
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.domain.chat.repositories.EmoticonRepository
import com.mimeza.fromm.domain.chat.usecases.ChatMediaUseCase
import com.mimeza.fromm.domain.chat.usecases.DownloadEmoticonsResult
import com.mimeza.fromm.domain.chat.usecases.EmoticonPackParam
import kotlinx.coroutines.launch

/** The pack shown (null until loaded), the emoticon picked for the large preview, and whether a download runs. */
data class EmoticonDetailState(
    val emoticon: Emoticon?,
    val selectedItemId: String?,
    val isDownloading: Boolean,
) : MviState

/**
 * An emoticon pack of a chat room: its emoticons, one shown large when picked; a downloadable pack
 * is downloaded onto the device, a pack still to buy opens its store page.
 */
class EmoticonDetailViewModel(
    private val emoticonRepository: EmoticonRepository,
    private val downloadEmoticonsUseCase: ChatMediaUseCase,
) : BaseViewModel<EmoticonDetailViewModel.EmoticonDetailIntent>(EmoticonDetailState(null, null, false)) {

    sealed interface EmoticonDetailIntent : MviAction {
        /** The screen opens on pack [packId] of room [hostChatRoomId]. */
        data class ApiClient(val hostChatRoomId: String, val packId: String) : EmoticonDetailIntent
        data class SelectEmoticon(val emoticonItemId: String) : EmoticonDetailIntent
        /** The pack's button: download or buy, as the pack's state says. */
        data object OnClickPack : EmoticonDetailIntent
    }

    sealed interface Effect : MviEffect {
        data object Downloaded : Effect
        data object NetworkError : Effect
        data object DownloadFailed : Effect
        data class OpenStore(val url: String) : Effect
        data object UnknownError : Effect
    }

    /**
     * The cast holds because the constructor and all three reducers produce EmoticonDetailState.
     * The getter reads state afresh on each use, so after a suspending call it reflects any
     * reducers applied in the meantime.
     */
    private val detail get() = state.value as EmoticonDetailState

    /**
     * Clearing isDownloading first means a download that threw partway does not leave
     * onClickPack's guard blocking every later tap.
     */
    override suspend fun handleException(e: Throwable) {
        emitReducer(SetDownloading(false))
        emitEffect(Effect.UnknownError)
    }

    override fun action(action: EmoticonDetailIntent) {
        super.action(action)
        // Every action launches a separate coroutine, so a second tap can start while the first
        // one is still suspended.
        viewModelScope.launch(internalExceptionHandler) {
            when (action) {
                // The detail call's path is the room, then the pack.
                is EmoticonDetailIntent.ApiClient ->
                    emitReducer(SetEmoticon(emoticonRepository.getEmoticonDetail(action.hostChatRoomId, action.packId)))
                is EmoticonDetailIntent.SelectEmoticon -> emitReducer(SelectItem(action.emoticonItemId))
                EmoticonDetailIntent.OnClickPack -> onClickPack()
            }
        }
    }

    private suspend fun onClickPack() {
        // If nothing is loaded yet (emoticon is null), the tap does nothing.
        val pack = detail.emoticon?.pack ?: return
        when (pack.purchaseState) {
            // If a pack still has to be bought but has no store url, the tap does nothing.
            EmoticonPack.PurchaseState.NEED_PURCHASE -> pack.storeUrl?.let { emitEffect(Effect.OpenStore(it)) }
            EmoticonPack.PurchaseState.DOWNLOADED -> Unit
            EmoticonPack.PurchaseState.DOWNLOADABLE -> {
                // The flag is set before the suspending use case call, so a repeated tap during a
                // download returns here instead of starting a second download.
                if (detail.isDownloading) return
                emitReducer(SetDownloading(true))
                val result = downloadEmoticonsUseCase(EmoticonPackParam(pack.id))
                // The flag is cleared before the result is examined, so every outcome, including a
                // failure, ends the loading state.
                emitReducer(SetDownloading(false))
                when (result) {
                    DownloadEmoticonsResult.Downloaded -> {
                        // `detail` is read again after the suspend, so a selection made during the
                        // download is kept. The pack is then marked DOWNLOADED, so later taps fall
                        // into the no-op branch. The `!!` depends on emoticon being non-null when
                        // the tap began, and SetEmoticon never stores a null.
                        emitReducer(SetEmoticon(detail.emoticon!!.copy(pack = pack.copy(purchaseState = EmoticonPack.PurchaseState.DOWNLOADED))))
                        emitEffect(Effect.Downloaded)
                    }
                    DownloadEmoticonsResult.NetworkError -> emitEffect(Effect.NetworkError)
                    DownloadEmoticonsResult.Failed -> emitEffect(Effect.DownloadFailed)
                }
            }
        }
    }

    /**
     * Each reducer copies only its own field and keeps the rest of the state as it stands when it
     * is applied.
     */
    private data class SetEmoticon(val emoticon: Emoticon) : Reducer {
        override fun reduce(state: MviState): MviState = (state as EmoticonDetailState).copy(emoticon = emoticon)
    }

    private data class SelectItem(val id: String) : Reducer {
        override fun reduce(state: MviState): MviState = (state as EmoticonDetailState).copy(selectedItemId = id)
    }

    private data class SetDownloading(val downloading: Boolean) : Reducer {
        override fun reduce(state: MviState): MviState = (state as EmoticonDetailState).copy(isDownloading = downloading)
    }
}
