/*
 * Supplies a MediaSliderPagingSource for image and video media in one chat room, passing the date
 * and room from the args on each invoke.
 */
package com.mimeza.fromm.domain.fan.usecases.chat

import com.mimeza.fromm.data.repositories.fan.FanRepository
import java.util.Locale

internal class LoadChatImageSliderUseCaseInvoke2(
    private val useCase: LoadChatImageSliderUseCase,
    private val args: ChatImageSliderArgs,
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any {
        // The filter always names video, and includeVideos is passed as a separate argument beside
        // it.
        return MediaSliderPagingSource(
            (useCase.fanComponent.parentComponent.singletonComponent.fanRepositoryProvider.get() as FanRepository),
            args.date,
            args.roomId, listOf("IMAGE".lowercase(Locale.ROOT), "VIDEO".lowercase(Locale.ROOT)),
            args.includeVideos,
        )
    }
}
