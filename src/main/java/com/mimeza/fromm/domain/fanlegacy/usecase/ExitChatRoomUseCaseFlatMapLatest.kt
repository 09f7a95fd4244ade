package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel
import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Transform run by flatMapLatest: deletes the chat on the server, updates the stored state,
// then forwards the stored chat room flow for the star.
internal suspend fun ExitChatRoomUseCase.exitChatRoomFlatMapLatest(
    collector: FlowCollector<ChatRoomModel?>,
    value: ChatRoomModel,
    params: ExitChatRoomParams,
) {
    // If this server delete throws, the stored state is not updated and nothing is emitted.
    chatRepository.api.deleteChatByStarId(params.starId)
    (dataStoreRepository as DataStoreRepositoryImpl).update(params.starId, false)
    // Suspends until the loaded flow completes.
    collector.emitAll(chatStore.load(params.starId))
}
