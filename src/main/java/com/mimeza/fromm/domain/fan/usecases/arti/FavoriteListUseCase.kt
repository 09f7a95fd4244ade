package com.mimeza.fromm.domain.fan.usecases.arti

import repository.ArtiRepository

/** The favourite artists the fan chose, by id. */
data class FavoriteListRequest(val addedArtis: List<String>)

/**
 * Saves the fan's favourites: artists newly chosen are added, those no longer chosen removed.
 */
class FavoriteListUseCase(private val artiRepository: ArtiRepository) {
    suspend fun execute(request: FavoriteListRequest) {
        val current = artiRepository.getFriends().favoriteStars.map { it.arti.id }
        request.addedArtis.filterNot(current::contains).forEach { artiRepository.addFavoriteArti(it) }
        current.filterNot(request.addedArtis::contains).forEach { artiRepository.removeFavoriteArti(it) }
    }
}
