package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import androidx.lifecycle.viewModelScope
import app.model.PhoneCountry
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneState
import com.mimeza.fromm.feature.fan.home.screen.phone.selectCountry
import com.mimeza.fromm.feature.fan.home.screen.phone.showCountrySelect
import com.mimeza.fromm.feature.fan.home.screen.phone.typingPhone
import kotlinx.coroutines.launch
import repository.CommonRepository

/** The country sheet closes (a pick or its dismissal). */
object PhoneSaved : EditPhoneAction {
    override fun toString(): String = "PhoneSaved"
}

/** The profile phone editor's own buttons. */
sealed interface EditPhoneButton : PhoneAction {
    /** Opens the country sheet over the countries the server knows. */
    data object SelectCountry : EditPhoneButton
    /** The field's clear button. */
    data object Clear : EditPhoneButton
    /** Done: a valid, changed number leaves the editor; any other shows the error text. */
    data object Done : EditPhoneButton
    /** Close: leaves with the number the editor opened with. */
    data object Close : EditPhoneButton
}

/**
 * The phone editor of my profile: the number is typed and cut for its country as on home's phone
 * screen (the same PhoneState and rules), and handed back as a [ToBack] effect.
 */
class EditPhoneViewModel(private val commonRepository: CommonRepository) : BaseViewModel<PhoneIntent>(PhoneState.EMPTY) {
    /** Any failure shows the unknown-error notice. */
    override suspend fun handleException(e: Throwable) {
        emitEffect(ShowUnknownError.INSTANCE)
    }

    override fun action(action: PhoneIntent) {
        super.action(action)
        viewModelScope.launch(internalExceptionHandler) { dispatchIntent(action) }
    }

    /** The intent handler's way to the protected emitReducer. */
    internal fun reduceState(reducer: Reducer) = emitReducer(reducer)

    internal suspend fun handleLaunchAction(action: PhoneAction) {
        val state = state.value as PhoneState
        when (action) {
            is OnLaunch -> if (state == PhoneState.EMPTY) reduceState(OnLaunchEffect(action.phone, action.phoneCountryCode, action.phoneCountryCodeNumber))
            is OnPhoneChanged -> reduceState(TypingPhoneEffect(action.typedText, action.selectionStartAt, action.selectionEndAt))
            EditPhoneButton.SelectCountry -> reduceState(ShowCountrySelectEffect(commonRepository.getCountries()))
            EditPhoneButton.Clear -> reduceState(ClearEditedPhoneCommand.INSTANCE)
            EditPhoneButton.Close -> emitEffect(ToBack(state.phone, state.phoneCountryCode, state.phoneCountryCodeNumber))
            EditPhoneButton.Done ->
                if (state.isEditedPhoneValid()) {
                    emitEffect(ToBack(state.editedPhone, state.editedPhoneCountryCode, state.editedPhoneCountryCodeNumber))
                } else {
                    reduceState(PhoneErrorShown)
                }
            else -> Unit
        }
    }
}

/** The number is not valid: the error text shows. */
internal object PhoneErrorShown : Reducer {
    override fun reduce(state: com.mimeza.fromm.core.architecture.mvi.MviState) = (state as PhoneState).copy(showErrorText = true)
}

/** [block] over the editor's PhoneState. */
internal fun phoneReducer(block: (PhoneState) -> PhoneState) = object : Reducer {
    override fun reduce(state: com.mimeza.fromm.core.architecture.mvi.MviState) = block(state as PhoneState)
}

internal fun PhoneState.withCountry(country: PhoneCountry) = selectCountry(country)

internal fun typingReducer(text: String, start: Int, end: Int) = phoneReducer(typingPhone(text, start, end))

internal fun countrySheetReducer(countries: List<PhoneCountry>) = phoneReducer(showCountrySelect(countries))
