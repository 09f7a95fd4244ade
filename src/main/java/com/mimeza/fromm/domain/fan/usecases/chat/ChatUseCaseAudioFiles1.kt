/*
 * Supplies a MediaBoxPagingSource for one chat room filtered to sound media, building a new source
 * and looking up the fan repository again on every invoke.
 */
package com.mimeza.fromm.domain.fan.usecases.chat

import com.mimeza.fromm.data.repositories.fan.FanRepository
import java.util.Locale

internal class ChatUseCaseAudioFiles1(
    private val useCase: LoadChatMediaBoxUseCase,
    private val args: ChatMediaBoxArgs,
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any {
        // Locale.ROOT keeps the filter as sound whatever the device locale.
        return MediaBoxPagingSource(
            (useCase.mediaBoxComponent.parentComponent.singletonComponent.fanRepositoryProvider.get() as FanRepository),
            args.roomId,
            listOf("SOUND".lowercase(Locale.ROOT))
        )
    }
}
