package com.mimeza.fromm.domain.fan.usecases.arti

import app.friends.Arti
import repository.ArtiRepository

/** The artists the fan can search among. */
class GetSearchArtisUseCase(private val artiRepository: ArtiRepository) {
    suspend fun execute(): List<Arti> = artiRepository.getArtis()
}
