package com.mimeza.fromm.fan.ui.profile

import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun ProfileViewModel.onClickAutoRenewal(vm: ProfileViewModel, url: String) {
    // With no catch here, failures from the renewal flow propagate to the caller.
    // [url] is the best friend's (artist's) id: renewal is asked for, turned on, and the friend
    // loaded again.
    flow {
        vm.autoRenewalUseCase.checkAutoRenewal(url)
        vm.autoRenewalUseCase.activateAutoRenewal(url)
        emit(vm.profileMapper.toProfile(vm.profileEditor.execute(FetchArtiParams(url))))
    }
        .flowOn(Dispatchers.IO)
        .collect(ProfileCollector(vm, 3))
}
