/*
 * Maps one chat room model and its optional stored entity into a chat room item, then wraps that
 * item in a ChatRoomDetailResult.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.model.ChatRoomModel
import com.mimeza.fromm.data.fan.source.local.db.entity.ChatRoomEntity
import mapper.ChatRoomMapper

internal class ChatRoomDetailInvokeLambda() {


    suspend operator fun invoke(t1: ChatRoomModel, t2: ChatRoomEntity?): ChatRoomDetailResult {
      // t2 may be null and is passed to the mapper as is.
      val chatRoomData =  ChatRoomMapper.toChatRoomItem(t1,t2)
        return  ChatRoomDetailResult(chatRoomData)
    }
}
