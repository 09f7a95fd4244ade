/*
 * Emits one flag saying whether the fan should be sent to the favorite edit screen. It reads the
 * first value of the friends, followings and favorite flows, then a stored preference, in turn.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.fan.repository.FanPreferenceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class CheckFavoriteEditNavigationNeeded @Inject constructor(
    private val getFavorite: GetFavoriteUseCase,
    private val getFriends: GetFriendsUseCase,
    private val getFollowings: GetFollowingsUseCase,
    private val fanPreferenceRepository: FanPreferenceRepository
) {
    operator fun invoke(): Flow<FavoriteEditNavigationResult> = flow {
        // Only the first emission of each flow is taken, so later updates don't change the flag.
        // For example, one following makes isFollowingsEmpty false, so the emitted result is
        // false.
        val isFriendsEmpty = getFriends(false).first().friends.isEmpty()
        val isFollowingsEmpty = getFollowings().first().isEmpty()
        val isFavoriteEmpty = getFavorite().first().favorite.isEmpty()
        val isFavoriteEditShown = fanPreferenceRepository.isFavoriteEditShown()

        // Navigation is needed only when the fan has nothing selected yet and hasn't seen the edit screen
        emit(
            FavoriteEditNavigationResult(
                isFriendsEmpty && isFollowingsEmpty && isFavoriteEmpty && !isFavoriteEditShown
            )
        )
    }
}
