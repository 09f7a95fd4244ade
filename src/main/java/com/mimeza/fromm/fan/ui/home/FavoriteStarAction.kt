package com.mimeza.fromm.fan.ui.home

import listitem.ShowBffNotice

/**
 * 즐겨찾기 별표 클릭 처리
 */
internal suspend fun HomeViewModel.favoriteStarAction(item: ShowBffNotice) {

        // The event is sent before navigation, both keyed by the same id.
        val entityId = item.id

        // 클릭 이벤트 전송
        sendEventFromProfile(item.id, item.adminName, "favorite")

        // 네비게이션 이벤트 방출
        _events.emit(HomeEvent.NavigateFavorite(entityId))
}
