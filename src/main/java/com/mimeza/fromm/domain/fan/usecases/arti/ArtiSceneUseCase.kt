package com.mimeza.fromm.domain.fan.usecases.arti

import app.friends.Arti
import repository.ArtiRepository

/**
 * What the favourites screen shows: every artist on offer ([artiItems]) and the ids of those the
 * fan has marked favourite ([sceneName]).
 */
data class ArtiScene(val sceneName: List<String>, val artiItems: List<Arti>)

/**
 * Loads the favourites screen: the artists from the repository and the fan's favourites among
 * the friends lists.
 */
class ArtiSceneUseCase(private val artiRepository: ArtiRepository) {
    suspend fun execute(): ArtiScene =
        ArtiScene(artiRepository.getFriends().favoriteStars.map { it.arti.id }, artiRepository.getArtis())
}
