package com.mimeza.fromm.domain.live.usecases

/**
 * release() runs even if closeLive throws, and the exception still propagates.
 */
internal suspend fun AgoraCloseLiveUseCase.closeLive(args: AgoraCloseLiveUseCase.Args) {
    try {
        liveRepository.closeLive(
            liveId = args.liveId,
        )
    } finally {
        // 종료 요청의 성공 여부와 관계없이 정리 작업을 수행
        agoraManager.release()
    }
}
