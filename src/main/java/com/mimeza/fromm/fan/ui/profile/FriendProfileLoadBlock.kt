package com.mimeza.fromm.fan.ui.profile

import com.mimeza.fromm.domain.fanlegacy.usecase.ProfileMappingFlow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.zip

internal suspend fun ProfileViewModel.loadFriendProfile(
    vm: ProfileViewModel, friendId: String
): Unit = vm.run {
    // zip pairs emissions one-to-one and ends when either source ends. flowOn moves only upstream
    // work to IO, so the collector keeps the caller's context.
    sessionProvider.observeSession().zip(
        ProfileMappingFlow(profileLoader.repository.getFriendProfile(friendId), profileLoader, 16)
    ) { session, profile -> session to profile }
        .flowOn(Dispatchers.IO)
        .catch { e -> onFriendProfileError(e) }
        .collect(FriendProfileCollector(vm))
}
