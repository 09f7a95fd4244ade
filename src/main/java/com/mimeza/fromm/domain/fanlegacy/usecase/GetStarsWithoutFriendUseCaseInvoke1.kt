/*
 * Drops stars whose id appears among friends or followed forum entries, then maps the remaining
 * stars into a StarList.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.FriendModel
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.FriendsModel
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.StarModel
import ua.StarModelMapper

/**
 *  Star API 결과 중 Friend인 스타를 제외한 값을 리턴합니다.
 */
internal class GetStarsWithoutFriendUseCaseInvoke(
    private val starModelMapper: StarModelMapper
) {
    operator fun invoke(
        stars: List<StarModel>,
        friendsModel: FriendsModel,
        fanForumFollowList: List<FriendModel>
    ): StarList {
        // Both id sources merge into one set, so duplicates collapse and each lookup is a set
        // check. For example, stars 1, 2, 3 with friend id 2 give 1 and 3, in the same order.
        return friendsModel.friends
            .let { fanForumFollowList + it }
            .map { it.id }
            .toSet()
            .let { fanForums -> stars.filter { it.id !in fanForums } }
            .map { starModelMapper.map(it) }
            .let(::StarList)
    }
}
