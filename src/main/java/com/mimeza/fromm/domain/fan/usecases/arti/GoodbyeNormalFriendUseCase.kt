/*
 * Ends a normal friendship with an artist. It tells the repository to end the friendship and turns
 * push on in the chat handler. It then reloads the friend list, sets the favorite artist ids as a
 * user property, and returns the artist's new state with the normal friend count.
 */
package com.mimeza.fromm.domain.fan.usecases.arti

import app.friends.NotFriend
import com.mimeza.fromm.feature.fan.home.ChatHandler
import push.FlarelaneService
import repository.ArtiRepository

/**
 * 일반친구 관계를 종료한다.
 */
class GoodbyeNormalFriendUseCase(
    private val artiRepository: ArtiRepository,
    private val chatHandler: ChatHandler,
    private val ixvotorService: FlarelaneService,
) {
    suspend operator fun invoke(param: GoodbyeNormalFriendParam): GoodbyeNormalFriendOutcome {
        val artistId = param.artistId
        artiRepository
            .goodbyeNormalFriend(artistId)
        chatHandler.setPushEnabled(true)

        // Fetched after the goodbye so that the count and the favorites reflect it.
        val friends = artiRepository.getFriends()
        ixvotorService.setUserProperty(
            "favorite_artist_list" to friends.favoriteStars.map { it.arti.id },
        )

        return GoodbyeNormalFriendOutcome(
            friend = artiRepository.getFriend(artistId) as NotFriend,
            normalFriendsCount = friends.normalFriends.size,
        )
    }
}
