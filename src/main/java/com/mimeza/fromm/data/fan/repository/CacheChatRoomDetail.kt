/*
 * Fetches one chat room's detail for a starId from the API, unwraps the response, saves it as the
 * detail cache entry and returns it.
 */
package com.mimeza.fromm.data.fan.repository

import network.ResponseHelper
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel

internal suspend fun ChatRoomRepositoryImpl.cacheChatRoomDetail(starId: String): ChatRoomModel{
    val res = fanApiService.getChatRoomDetail(starId)
    val chatRoomDetailModel = ResponseHelper.unwrap(res)
    cache.detailCache.save(chatRoomDetailModel)
    // The expiry is set after the save, to 10 * 1000L (10000).
    cache.detailCache.setExpireDuration(10 * 1000L)
    return chatRoomDetailModel
}
