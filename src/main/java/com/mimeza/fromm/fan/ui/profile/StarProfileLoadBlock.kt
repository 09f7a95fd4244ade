package com.mimeza.fromm.fan.ui.profile

import com.mimeza.fromm.domain.fanlegacy.usecase.ProfileMappingFlow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.zip

internal suspend fun ProfileViewModel.loadStarProfile(vm: ProfileViewModel, starId: String) {
    vm.run {
        // Each session value waits for the next star profile value. Loading stops once either
        // source completes.
        sessionProvider.observeSession().zip(
            ProfileMappingFlow(profileEditor.repository.getStarProfile(starId), profileEditor, 19),
            ::zipStarProfile
        ).flowOn(Dispatchers.IO)
            .catch { e -> onStarProfileError(e) }
            .collect(ProfileCollector(vm, 2))
    }
}
