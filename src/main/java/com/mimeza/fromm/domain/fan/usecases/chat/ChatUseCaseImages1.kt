/*
 * Supplies a MediaBoxPagingSource for one chat room filtered to image and video media, building a
 * new source on every invoke.
 */
package com.mimeza.fromm.domain.fan.usecases.chat

import com.mimeza.fromm.data.repositories.fan.FanRepository
import java.util.Locale

internal class ChatUseCaseImages1(
    private val useCase: LoadChatMediaBoxUseCase,
    private val args: ChatMediaBoxArgs,
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any {
        // Locale.ROOT stops a Turkish locale from lowercasing IMAGE with a dotless i.
        return MediaBoxPagingSource(
            (useCase.mediaBoxComponent.parentComponent.singletonComponent.fanRepositoryProvider.get() as FanRepository),
            args.roomId,
            listOf("IMAGE".lowercase(Locale.ROOT), "VIDEO".lowercase(Locale.ROOT))
        )
    }
}
