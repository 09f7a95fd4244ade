/*
 * Wraps the repository's favourite-add call: a star id goes in, and the NotFriend the repository
 * returns comes back boxed.
 */
package com.mimeza.fromm.domain.fan.usecases.arti

import app.friends.NotFriend
import repository.ArtiRepository

data class ArtiRepositoryParams(val starId: String)

data class ArtiRepositoryResult(val notFriend: NotFriend)

/** Marks an artist as a favorite. */
class ArtiRepositoryUseCase(private val artiRepository: ArtiRepository) {
    /**
     * Whatever addFavoriteArti throws reaches the caller.
     */
    suspend fun execute(params: ArtiRepositoryParams): ArtiRepositoryResult =
        ArtiRepositoryResult(artiRepository.addFavoriteArti(params.starId))
}
