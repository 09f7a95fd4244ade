package com.mimeza.fromm.fan.ui.chat

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

/**
 * 검색어 제출
 * - 검색 결과와 상태 업데이트
 * @param searchText 검색어
 */
internal suspend fun ChatViewModel.submitSearch(searchText: String) {
    // The loading flag is cleared in onCompletion, which runs on success, error and cancellation
    // alike.
    mutableIsLoading.emit(true)

    // 번역이 활성화된 경우에만 언어 코드를 사용
    val messagesLanguageCode = if (chatState.value.isTranslationEnabled) {
        chatState.value.translationLanguageCode
    } else {
        ""
    }
    
    // 공백 제거 및 닉네임 포함 여부 확인
    val trimmedText = searchText.trim()
    // An empty or all-blank query trims to "", and contains("") is always true.
    val chatIntegrityCheckEnabled = chatState.value.nick.contains(trimmedText)

    // 로컬 검색 결과 먼저 업데이트
    val initialSearchResults = chatMessageMapper.searchMessages(
        trimmedText,
        messages.value.items
    )
    // Local matches are shown first, and the server results collected below follow them.
    initializeSearchState(initialSearchResults)

    // 서버 검색 수행
    chatHistoryUseCase(
        currentStarId,
        messagesLanguageCode,
        trimmedText,
        chatIntegrityCheckEnabled
    )
        .catch { error -> handleError(error) }
        .onCompletion { mutableIsLoading.emit(false) }
        .collect(SearchResultCollector(this, trimmedText, 1))
}
