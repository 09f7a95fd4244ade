package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository

/** Reads a fan's chat room background: the screen calls [repository] directly. */
class LoadChatBackgroundUseCase(val repository: ChatRoomRepository)

/** How applying a picked picture as a room's background ended. */
sealed interface ApplyBackgroundResult

/** The picture at [imagePath] is the room's background now. */
data class ApplyBackgroundApplied(val imagePath: String) : ApplyBackgroundResult

/** The background could not be stored. */
data object ApplyBackgroundFailed : ApplyBackgroundResult

/** Stores a picked picture as the background of a fan's chat room. */
class ApplyChatBackgroundUseCase(private val repository: ChatRoomRepository) {
    suspend operator fun invoke(param: ChatImageParam): ApplyBackgroundResult = try {
        repository.updateChatRoomBackgroundImage(param.hostChatRoomId, param.imagePath)
        ApplyBackgroundApplied(param.imagePath)
    } catch (e: Exception) {
        ApplyBackgroundFailed
    }
}

data class ApplyDefaultBackgroundParams(val hostChatRoomId: String)

/** How going back to the default background ended. */
sealed interface DefaultBackgroundResult

data object DefaultBackgroundApplied : DefaultBackgroundResult

data object DefaultBackgroundFailed : DefaultBackgroundResult

/** Clears a fan's chat room background, so the theme's default shows again. */
class ApplyDefaultBackgroundUseCase(private val repository: ChatRoomRepository) {
    suspend operator fun invoke(param: ApplyDefaultBackgroundParams): DefaultBackgroundResult = try {
        repository.updateChatRoomBackgroundImage(param.hostChatRoomId, null)
        DefaultBackgroundApplied
    } catch (e: Exception) {
        DefaultBackgroundFailed
    }
}
