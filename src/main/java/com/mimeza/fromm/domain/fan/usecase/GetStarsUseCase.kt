/*
 * Combines the latest star list and friends model into a StarsResult, keeping only stars whose id
 * matches no friend and mapping each one through StarMapper.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.model.FriendsModel
import com.mimeza.fromm.data.fan.model.StarModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import mapper.StarMapper

class GetStarsUseCase(
    private val starMapper: StarMapper,
) {
    /**
     * Emits again whenever either flow emits, but only after both have emitted at least once.
     */
    operator fun invoke(
        stars: Flow<List<StarModel>>,
        friends: Flow<FriendsModel>,
    ): Flow<StarsResult> = combine(stars, friends) { starList, friendsModel ->
        // Drop stars that already appear among the friends
        val filteredStars = starList.filter { star ->
            friendsModel.friends.none { it.id == star.id }
        }
        StarsResult(filteredStars.map { starMapper.map(it) })
    }
}
