package com.mimeza.fromm.domain.fan.usecases.arti

import repository.ArtiRepository

/** The artists (star ids) whose friendship ends at the close of the current term. */
data class SubmitGoodbyeParams(val selections: List<String>)

/** Reserves the goodbye of the selected best friends on the server. */
class SubmitGoodbyeUseCase(private val artiRepository: ArtiRepository) {
    suspend operator fun invoke(params: SubmitGoodbyeParams) {
        artiRepository.updateScheduledGoodbyeFriends(ArrayList(params.selections))
    }
}
