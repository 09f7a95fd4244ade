/*
 * Supplies a MediaSliderPagingSource for sound media in one chat room, passing along the date from
 * the args; the repository is fetched through the component chain on each invoke.
 */
package com.mimeza.fromm.domain.fan.usecases.chat

import com.mimeza.fromm.data.repositories.fan.FanRepository
import java.util.Locale

internal class LoadChatAudioSliderUseCaseInvoke2(
    private val useCase: LoadChatAudioSliderUseCase,
    private val args: ChatAudioSliderArgs,
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any {
        // The trailing true fills the slot that the image slider fills with includeVideos.
        return MediaSliderPagingSource(
            (useCase.fanComponent.parentComponent.singletonComponent.fanRepositoryProvider.get() as FanRepository),
            args.date,
            args.roomId,
            listOf("SOUND".lowercase(Locale.ROOT)),
            true
        )

    }
}
