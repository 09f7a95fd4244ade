package com.mimeza.fromm.domain.fan.usecases.arti

import app.friends.NotFriend
import com.mimeza.fromm.domain.fan.exceptions.ArtiException
import repository.ArtiRepository

data class SetFriendParams(val starId: String)

data class SetFriendResult(val notFriend: NotFriend)

/** Takes an artist off the favorites and returns it as it now stands. */
class SetFriendUseCase(private val artiRepository: ArtiRepository) {
    suspend fun execute(params: SetFriendParams): SetFriendResult {
        artiRepository.removeFavoriteArti(params.starId)
        return SetFriendResult(artiRepository.getFriend(params.starId) as? NotFriend ?: throw ArtiException.AlreadyFriend)
    }
}
