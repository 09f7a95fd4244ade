package com.mimeza.fromm.feature.mediabox.screen.audioslider

import androidx.paging.PagingData
import com.mimeza.fromm.core.architecture.mvi.MviState
import kotlinx.coroutines.flow.Flow
import model.ChatMessage

/**
 * 미디어 박스의 음성 슬라이더 스크린 페이지에 작용하는 상태 값.
 *
 * @property items 화면에 표시될 채팅 메시지 목록을 Paging 형태로 관리.
 */
data class AudioSliderState(
    val nick: String,
    val profileUrl: String,
    val items: Flow<PagingData<ChatMessage>>,
    val currentPlayingState: PlayingState,
    val currentItem: ChatMessage?,
    val showLoading: Boolean
) : MviState
