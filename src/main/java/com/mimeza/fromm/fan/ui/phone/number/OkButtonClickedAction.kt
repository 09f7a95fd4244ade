package com.mimeza.fromm.fan.ui.phone.number

import com.mimeza.fromm.domain.fanlegacy.usecase.UpdateMarketingInfoCollector
import com.mimeza.fromm.fan.manager.FanManagerCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import event.BackEvent
import state.PhoneInputStatus
import util.PhoneTextUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun PhoneNumberViewModel.okButtonClicked(text: String, from: String, isMarketingAgree: Boolean?) {
    // Cleaned first because the Korean pattern accepts digits only.
    val inputPhoneNumber = PhoneTextUtils.clean(text)

    // Only Korean numbers are validated against the domestic format.
    if (currentCountry.isKorea()) {
        // Matches 10 or 11 digits in total, e.g. "01012345678"; any separator makes it fail.
        val p: Pattern = Pattern.compile(koreanPhonePattern)
        val m: Matcher = p.matcher(inputPhoneNumber)
        val matched = m.matches()

        // Invalid input stops here and no code is sent.
        if (!matched) {
            mutableInputState.emit(PhoneInputStatus.Invalid)
            return
        }
    }

    // Any other origin only navigates back without sending a code.
    if (from == "from_home") {
        // transformLatest cancels an unfinished send when a newer value arrives.
        checkPhoneUseCase.execute()
                .transformLatest {
                    // An explicit choice wins over the stored marketing setting.
                    val agree = isMarketingAgree ?: it.settings.isMarketingAgreed
                    // Read per emission, so a country changed in the meantime is used.
                    val country = currentCountry

                    sendCodeUseCase.repository
                            .sendCode(country.phoneCode, inputPhoneNumber, country.code, agree)
                            .collect(UpdateMarketingInfoCollector(this, sendCodeUseCase))
                }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect(FanManagerCollector(1, this, isMarketingAgree))
    } else {
        mutableBackEvents.emit(BackEvent.Back)
    }
}
