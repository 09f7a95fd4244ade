/*
 * Runs one UI action by calling MyEmoticonViewModel's use cases and sending reducers and effects
 * back through it. The load and auto-renewal handlers bracket their work with ShowLoading and
 * HideLoading; back and store-dialog clicks only emit effects.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon

import com.mimeza.fromm.domain.fan.usecases.emoticon.ActivateAutoRenewalParam
import com.mimeza.fromm.domain.fan.usecases.emoticon.CheckAutoRenewalParam

internal class MyEmoticonViewModelActionEffect(
    private val viewModel: MyEmoticonViewModel,
    private val action: EmoticonAction
) {
    /**
     * These are getters, so each access reads the use case from the view model again rather than
     * caching it.
     */
    private val fetchEmoticonPacksUseCase get() = viewModel.fetchEmoticonPacksUseCase
    private val checkAutoRenewalUseCase get() = viewModel.checkAutoRenewalUseCase
    private val activateAutoRenewalUseCase get() = viewModel.activateAutoRenewalUseCase

    suspend fun run() = when (action) {
        is OnAutoRenewalClick -> processOnAutoRenewalClick(action)
        OnLoad -> processOnLoad(OnLoad)
        OnBackClick -> viewModel.emitEffect(CloseScreen)
        is OnEmoticonStoreDialogConfirmClick -> processOnEmoticonStoreDialogConfirmClick(action)
    }

    private suspend fun processOnLoad(@Suppress("UNUSED_PARAMETER") action: OnLoad) {
        viewModel.emitReducer(ShowLoading.INSTANCE)

        // An exception thrown here propagates out of run, and HideLoading below is not emitted.
        val result = fetchEmoticonPacksUseCase()

        viewModel.emitReducer(UpdateEmoticonPacks(result.emoticonPacks))

        viewModel.emitReducer(HideLoading.INSTANCE)
    }

    private suspend fun processOnAutoRenewalClick(action: OnAutoRenewalClick) {
        viewModel.emitReducer(ShowLoading.INSTANCE)

        val result = checkAutoRenewalUseCase(CheckAutoRenewalParam(action.emoticonPackId))

        // Both flags must be true to activate; if either is false, loading is hidden and the store
        // is shown instead.
        if (!result.isPurchased || !result.isRenewable) {
            viewModel.emitReducer(HideLoading.INSTANCE)
            viewModel.emitEffect(ShowEmoticonStore(action.emoticonPackId))
            return
        }

        activateAutoRenewalUseCase(ActivateAutoRenewalParam(action.emoticonPackId))

        viewModel.emitReducer(ActiveEmoticonPackAutoRenewal(action.emoticonPackId))

        viewModel.emitReducer(HideLoading.INSTANCE)
        viewModel.emitEffect(ShowActivateAutoRenewalSuccess.INSTANCE)
    }

    private suspend fun processOnEmoticonStoreDialogConfirmClick(action: OnEmoticonStoreDialogConfirmClick) {
        val state = viewModel.state.value as EmoticonSettingsState

        // Returns without an effect when the pack list is null or holds no pack with this id.
        val emoticonPack = state.emoticonPacks?.firstOrNull {
            it.emoticonPack.id == action.emoticonPackId
        } ?: return

        viewModel.emitEffect(OpenStoreUrl(emoticonPack.emoticonPack.storeUrl))
    }
}
