package com.mimeza.fromm.fan.ui.profile

import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow

internal suspend fun ProfileViewModel.loadFriendProfile(
    vm: ProfileViewModel, friendId: String
): Unit = vm.run {
    // flowOn moves only upstream work to IO, so the collector keeps the caller's context.
    flow { emit(profileMapper.toProfile(profileLoader.execute(FetchArtiParams(friendId)))) }
        .flowOn(Dispatchers.IO)
        .catch { e -> onFriendProfileError(e) }
        .collect(ProfileCollector(vm, 16))
}
