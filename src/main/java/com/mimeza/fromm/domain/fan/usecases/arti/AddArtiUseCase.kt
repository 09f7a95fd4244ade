package com.mimeza.fromm.domain.fan.usecases.arti

import app.friends.BestFriend
import com.mimeza.fromm.domain.fan.exceptions.ArtiException
import messages.ErrorMessages
import repository.ArtiRepository

/** Adds [starId] as a normal friend under the fan's room nickname [nick]. */
data class AddArtiRequest(val starId: String, val nick: String)

sealed interface AddArtiResult

/** [message] is the added artist's name. */
data class AddArtiSuccess(val message: String) : AddArtiResult

/** The artist cannot be added: [code] names the reason. */
data class AddArtiError(val code: String, val message: String) : AddArtiResult

class AddArtiUseCase(private val artiRepository: ArtiRepository) {
    suspend fun execute(request: AddArtiRequest): AddArtiResult = try {
        // A best friend who stays a normal friend (the best-friend goodbye) ends the best friendship first.
        if (artiRepository.getFriend(request.starId) is BestFriend) artiRepository.goodbyeBestFriend(request.starId)
        AddArtiSuccess(artiRepository.addNormalFriend(request.starId, request.nick).arti.name)
    } catch (e: ArtiException) {
        AddArtiError(e::class.java.simpleName, e.message ?: ErrorMessages.default())
    }
}
