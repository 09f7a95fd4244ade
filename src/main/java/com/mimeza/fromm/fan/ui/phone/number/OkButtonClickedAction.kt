/*
 * Handles the OK press. A Korean number must match the domestic pattern, or the input state
 * becomes invalid and nothing else runs. Then, only from home, the marketing choice is resolved
 * and sent with the country codes and number, and Success carries that choice.
 */
package com.mimeza.fromm.fan.ui.phone.number

import app.model.PhoneCountry
import app.text.TextFormats
import com.mimeza.fromm.domain.fan.usecases.auth.AuthParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import event.Finish
import event.Success
import uistate.InputInvalid
import java.util.regex.Matcher
import java.util.regex.Pattern

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun PhoneNumberViewModel.okButtonClicked(text: String, from: String, isMarketingAgree: Boolean?) {
    val inputPhoneNumber = TextFormats.stripDashes(text)

    // Only Korean numbers are validated against the domestic format.
    if (currentCountry == PhoneCountry.KOREA) {
        // Only 10 or 11 digits match: 01012345678 passes, 010123456 fails.
        val p: Pattern = Pattern.compile(koreanPhonePattern)
        val m: Matcher = p.matcher(inputPhoneNumber)
        val matched = m.matches()

        if (!matched) {
            mutableInputState.emit(InputInvalid)
            return
        }
    }

    if (from == "from_home") {
        // The profile is read only when no choice was passed. flowOn runs this read and the send
        // on IO.
        flow { emit(isMarketingAgree ?: checkPhoneUseCase.getFanProfile(false, false).marketingAgreed) }
                .transformLatest {
                    // An explicit choice wins over the stored marketing setting.
                    val agree = it
                    val country = currentCountry

                    sendCodeUseCase(AuthParam(agree, country.phoneCountryCode, country.phoneCountryCodeNumber, inputPhoneNumber))
                    emit(agree)
                }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect { mutableBackEvents.emit(Success(it)) }
    } else {
        // Any other origin finishes without sending a code.
        mutableBackEvents.emit(Finish)
    }
}
