/*
 * Fetches the fan's own profile on IO, maps it to profile data and hands it to a ProfileCollector.
 */
package com.mimeza.fromm.fan.ui.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun ProfileViewModel.loadMyProfile(vm: ProfileViewModel) {
    // Failures upstream are caught after flowOn and reported through onMyProfileError.
    flow { emit(vm.profileMapper.toProfileData(vm.profileUseCase.getFanProfile(true, false))) }
        .flowOn(Dispatchers.IO)
        .catch { e -> vm.onMyProfileError(e) }
        .collect(ProfileCollector(vm, 1))
}
