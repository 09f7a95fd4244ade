package com.mimeza.fromm.feature.live.screen.playback.agora

import com.mimeza.fromm.feature.live.screen.playback.PlaybackUiEvent

/**
 * 재생 화면 이벤트를 [receiver]로 그대로 전달하는 래퍼.
 */
internal class PlaybackEventForwarder(
    private val receiver: (PlaybackUiEvent) -> Unit,
) {
    /**
     * Calling the forwarder hands each event to receiver unchanged, with no filtering.
     */
    operator fun invoke(event: PlaybackUiEvent) = receiver(event)
}
