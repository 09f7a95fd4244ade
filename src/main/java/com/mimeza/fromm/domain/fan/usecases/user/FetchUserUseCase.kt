package com.mimeza.fromm.domain.fan.usecases.user

import repository.ArtiRepository

data class FetchUserParams(val userId: String)

/** [profileUrl] is the web page of the artist's account (its store page). */
data class FetchUserResult(val profileUrl: String)

class FetchUserUseCase(private val artiRepository: ArtiRepository) {
    suspend fun execute(params: FetchUserParams): FetchUserResult =
        FetchUserResult(artiRepository.getFriend(params.userId).arti.storeUrl.orEmpty())
}
