package com.mimeza.fromm.fan.ui.profile

import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow

internal suspend fun ProfileViewModel.loadStarProfile(vm: ProfileViewModel, starId: String) {
    vm.run {
        // The artist with the fan's relation, ticket and free slots, mapped to a star or friend
        // profile.
        flow { emit(profileMapper.toProfile(profileEditor.execute(FetchArtiParams(starId)))) }
            .flowOn(Dispatchers.IO)
            .catch { e -> onStarProfileError(e) }
            .collect(ProfileCollector(vm, 2))
    }
}
