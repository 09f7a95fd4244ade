package com.mimeza.fromm.feature.fan.settings.screen.emoticon

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.emoticon.ActivateAutoRenewalUseCase
import com.mimeza.fromm.domain.fan.usecases.emoticon.CheckAutoRenewalUseCase
import com.mimeza.fromm.domain.fan.usecases.emoticon.FetchEmoticonPacksUseCase
import kotlinx.coroutines.launch

/** My emoticons: the fan's own packs and turning on a bought pack's auto-renewal. */
internal class MyEmoticonViewModel(
    val fetchEmoticonPacksUseCase: FetchEmoticonPacksUseCase,
    val checkAutoRenewalUseCase: CheckAutoRenewalUseCase,
    val activateAutoRenewalUseCase: ActivateAutoRenewalUseCase,
) : BaseViewModel<EmoticonAction>(EmoticonSettingsState()) {

    override fun action(action: EmoticonAction) {
        super.action(action)
        viewModelScope.launch(internalExceptionHandler) {
            MyEmoticonViewModelActionEffect(this@MyEmoticonViewModel, action).run()
        }
    }

    /** A failed call ends the loading it started and is told to the fan. */
    override suspend fun handleException(e: Throwable) {
        emitReducer(HideLoading.INSTANCE)
        emitEffect(ShowError)
    }
}
