package com.mimeza.fromm.fan.ui.star.add

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.common.ui.window.ToastMessage
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.model.common.ForbiddenTarget
import com.mimeza.fromm.domain.fan.exceptions.CommonException
import com.mimeza.fromm.domain.fan.usecases.arti.AddArtiError
import com.mimeza.fromm.domain.fan.usecases.arti.AddArtiRequest
import com.mimeza.fromm.domain.fan.usecases.arti.AddArtiSuccess
import com.mimeza.fromm.domain.fan.usecases.arti.AddArtiUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.FanRepository
import starresult.AddStarSuccess
import starstate.NickValidationError
import starstate.NickValidationState
import starstate.StarFormLoaded
import ui.text.PlainText

/**
 * The older add-star sheet: shows the star from [args] with the fan's nickname as the room
 * nickname, and adds the star as a normal friend under the typed nickname ([AddArtiUseCase], the
 * same add as the artist profile's). A nickname holding a forbidden word is refused with the word
 * marked; any other refusal is a toast.
 */
class AddStarViewModel(
    private val addArtiUseCase: AddArtiUseCase,
    private val fanRepository: FanRepository,
) : BaseViewModel() {

    var args: AddStarFragmentArgs? = null

    private val formFlow = MutableStateFlow<StarFormLoaded?>(null)
    val formState: StateFlow<StarFormLoaded?> = formFlow.asStateFlow()

    private val validationFlow = MutableStateFlow<NickValidationState>(NickValidationState.Idle)
    val validationState: StateFlow<NickValidationState> = validationFlow.asStateFlow()

    private val resultFlow = MutableSharedFlow<AddStarSuccess>(extraBufferCapacity = 1)
    val addStarResults = resultFlow.asSharedFlow()

    private val errorFlow = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    val errors = errorFlow.asSharedFlow()

    /** The nickname last refused for a forbidden word. */
    private var refusedNick: String? = null

    val toastMessages: Flow<ToastMessage> get() = toastEvent
    val loading: Flow<Boolean> get() = loadingFlow

    fun loadData() {
        val args = args ?: return
        // A reloaded sheet keeps what was typed.
        if (formFlow.value != null) return
        viewModelScope.launch {
            val nick = try {
                fanRepository.getFanProfile(forceRefresh = false, useReader = false).nickname
            } catch (e: Exception) {
                errorFlow.emit(e)
                ""
            }
            formFlow.emit(StarFormLoaded(args.starProfile, args.starName, args.isBff, nick))
            textChange(nick)
        }
    }

    /** An empty nickname can't be taken; any other is checked by the server when the star is added. */
    fun textChange(text: String) {
        // The refused nickname put back in the box with its word marked is no new edit: the error stays.
        if (validationFlow.value is NickValidationError && text == refusedNick) return
        validationFlow.value = NickValidationState.Checking
        validationFlow.value = if (text.isBlank()) NickValidationState.Invalid else NickValidationState.Valid
    }

    fun btnClicked(starId: String, chatNick: String) {
        viewModelScope.launch {
            loadingFlow.emit(true)
            try {
                when (val result = addArtiUseCase.execute(AddArtiRequest(starId, chatNick))) {
                    is AddArtiSuccess -> resultFlow.emit(AddStarSuccess(true, starId))
                    is AddArtiError -> toastEvent.emit(ToastMessage(ToastType.Error, PlainText(result.message)))
                }
            } catch (e: CommonException.ForbiddenContent) {
                refusedNick = chatNick
                val word = e.words[ForbiddenTarget.CHAT_NICK.key]?.firstOrNull().orEmpty()
                validationFlow.emit(NickValidationError(
                    if (word.isEmpty()) chatNick else chatNick.replace(word, "<font color='#FF3B30'>$word</font>", ignoreCase = true)
                ))
            } catch (e: Exception) {
                errorFlow.emit(e)
            } finally {
                loadingFlow.emit(false)
            }
        }
    }
}
