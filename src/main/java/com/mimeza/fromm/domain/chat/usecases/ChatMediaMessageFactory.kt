package com.mimeza.fromm.domain.chat.usecases

import com.ixvotor.g_2
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.fan.ComponentHolder
import java.util.Locale

/**
 * Creates the media message source of a host chat room.
 * Kind 0 covers images and videos, any other kind covers sounds.
 */
class ChatMediaMessageFactory(
    val holder: g_2,
    val param: HostChatRoomParam,
    val kind: Int
) : () -> Any {
    /**
     * Each call builds a new source and takes the repository from the singleton component at call
     * time.
     */
    override fun invoke(): Any =
        when (kind) {
            // Any kind other than 0, negatives included, gives the sound source.
            0 -> {
                // Throws ClassCastException unless holder.b is a ComponentHolder.
                val componentHolder = holder.b as ComponentHolder
                // Locale.ROOT keeps "image" and "video" stable under locales such as Turkish.
                ChatMediaMessageSource(
                    componentHolder.component.singletonComponent.chatMessageRepositoryProvider.get() as ChatMessageRepository,
                    param.hostChatRoomId,
                    listOf(
                        "IMAGE".lowercase(Locale.ROOT),
                        "VIDEO".lowercase(Locale.ROOT)
                    )
                )
            }
            else -> {
                val componentHolder = holder.b as ComponentHolder
                ChatMediaMessageSource(
                    componentHolder.component.singletonComponent.chatMessageRepositoryProvider.get() as ChatMessageRepository,
                    param.hostChatRoomId,
                    listOf("SOUND".lowercase(Locale.ROOT))
                )
            }
        }
}
