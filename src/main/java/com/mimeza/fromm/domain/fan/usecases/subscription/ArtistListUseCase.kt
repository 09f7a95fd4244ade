package com.mimeza.fromm.domain.fan.usecases.subscription

import app.friends.Arti
import repository.ArtiRepository

/** The artists a fan can befriend only as a best friend (with a ticket): the ticket detail lists them before a purchase. */
class ArtistListUseCase(
    private val artiRepository: ArtiRepository,
) {
    data class Result(val artists: List<Arti>)

    suspend fun execute(): Result = Result(artiRepository.getArtis().filter { it.addBestFriendOnly })
}
