package com.mimeza.fromm.feature.fan.home.screen.phone

import androidx.lifecycle.viewModelScope
import app.model.PhoneCountry
import app.text.TextFormats
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.auth.AuthParam
import com.mimeza.fromm.domain.fan.usecases.auth.UpdateMarketingInfoUseCase
import kotlinx.coroutines.launch
import repository.CommonRepository

/**
 * The phone number the fan gives with the marketing consent (home's phone number ad): typing is
 * formatted for the chosen country, Next saves a valid number with the consent and goes home
 * with it, Skip goes home without it.
 */
class PhoneHomeViewModel(
    private val updateMarketingInfoUseCase: UpdateMarketingInfoUseCase,
    private val commonRepository: CommonRepository,
) : MviViewModel<PhoneState, PhoneScreenAction>(PhoneState.EMPTY) {

    override fun handleAction(action: PhoneScreenAction) {
        super.handleAction(action)
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is PhoneChangedEvent -> reduce(typingPhone(action.typedText, action.selectionStartAt, action.selectionEndAt))
                ClickClearPhone -> reduce { it.copy(editedPhone = "", formattedEditPhone = "", selectionStartAt = 0, selectionEndAt = 0) }
                ClickSelectCountry -> reduce(showCountrySelect(commonRepository.getCountries()))
                PhoneAction.OnCloseSelectBottomSheet -> reduce { it.copy(selectPhoneCountry = it.selectPhoneCountry.copy(show = false)) }
                is SelectCountryAction -> reduce { it.selectCountry(PhoneCountry(action.name, action.phoneCountryCode, action.phoneCountryCodeNumber)) }
                ClickNext -> next()
                ClickSkip -> sendEffect(ToHome(false))
                ClickBack -> sendEffect(PhoneEffect.Back)
            }
        }
    }

    override suspend fun onHandleException(e: Throwable) {
        log("onHandleException $e")
    }

    /** An invalid number only shows the error text; a valid one is saved with the consent first. */
    private suspend fun next() {
        val state = state.value
        if (!state.isEditedPhoneValid()) {
            reduce { it.copy(showErrorText = true) }
            return
        }
        updateMarketingInfoUseCase(
            AuthParam(true, state.editedPhoneCountryCode, state.editedPhoneCountryCodeNumber, state.editedPhone)
        )
        sendEffect(ToHome(true))
    }
}

/** The typed number, cut and dashed for the edited country; the cursor follows the formatting. */
internal fun typingPhone(text: String, selectionStart: Int, selectionEnd: Int): (PhoneState) -> PhoneState = { state ->
    val edited = TextFormats.truncateForCountry(text, state.editedPhoneCountryCode)
    // A change before the cursor shifts it by the length difference and collapses the selection.
    val shifted = edited != text &&
        text.take(selectionStart) != edited.take(selectionStart)
    val start = if (shifted) selectionStart + (edited.length - text.length) else selectionStart
    val end = if (shifted) start else selectionEnd
    state.copy(
        editedPhone = TextFormats.stripDashes(edited),
        formattedEditPhone = edited,
        selectionStartAt = start.coerceAtLeast(0),
        selectionEndAt = end.coerceAtLeast(0),
        showErrorText = false,
    )
}

/**
 * Opens the country sheet: the countries by name with Korea first, the edited country selected
 * (Korea when it is not in the list).
 */
internal fun showCountrySelect(countries: List<PhoneCountry>): (PhoneState) -> PhoneState = { state ->
    val selected = countries.find {
        it.phoneCountryCode == state.editedPhoneCountryCode && it.phoneCountryCodeNumber == state.editedPhoneCountryCodeNumber
    } ?: PhoneCountry.KOREA
    val korea = countries.find { it.phoneCountryCode == "KR" }
    val sorted = countries.sortedBy { it.name }.toMutableList().apply {
        if (korea != null) {
            remove(korea)
            add(0, korea)
        }
    }
    state.copy(selectPhoneCountry = SelectPhoneCountry(true, selected, sorted, maxOf(0, sorted.indexOf(selected))))
}

/** The number is cut again for the new country and the cursor goes to its end. */
internal fun PhoneState.selectCountry(country: PhoneCountry): PhoneState {
    val edited = TextFormats.truncateForCountry(formattedEditPhone, country.phoneCountryCode)
    return copy(
        editedPhone = TextFormats.stripDashes(edited),
        editedPhoneCountryCode = country.phoneCountryCode,
        editedPhoneCountryCodeNumber = country.phoneCountryCodeNumber,
        formattedEditPhone = edited,
        selectionStartAt = edited.length,
        selectionEndAt = edited.length,
        selectPhoneCountry = selectPhoneCountry.copy(selected = country),
    )
}
