package com.mimeza.fromm.fan.ui.profile

import com.mimeza.fromm.domain.fanlegacy.usecase.AutoRenewalRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun ProfileViewModel.onClickAutoRenewal(vm: ProfileViewModel, url: String) {
    // With no catch here, failures from the renewal flow propagate to the caller.
    vm.autoRenewalUseCase(AutoRenewalRequest(url, false))
        .flowOn(Dispatchers.IO)
        .collect(ProfileCollector(vm, 3))
}
