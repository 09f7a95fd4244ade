/*
 * Declares the Retrofit endpoints for live chat rooms: paging messages, sending normal and high
 * messages, deleting messages, muting a user, freezing a room, liking a room and reading a room.
 * Each method is a suspend function, so it must be called from a coroutine. Because the methods
 * return the body directly, Retrofit throws when a call fails or gets a non-2xx status.
 * Room-scoped calls take the room id as a path segment, while the send and like calls put nothing
 * in the path.
 */
package com.mimeza.fromm.data.datasource.network.service

import com.mimeza.fromm.data.datasource.network.ApiResponse
import com.mimeza.fromm.data.datasource.network.body.LiveChatDeleteMessageRequest
import com.mimeza.fromm.data.datasource.network.body.LiveChatFreezeRequest
import com.mimeza.fromm.data.datasource.network.body.LiveChatHighMessageBody
import com.mimeza.fromm.data.datasource.network.body.LiveChatHighMessageRequest
import com.mimeza.fromm.data.datasource.network.body.LiveChatLikeRequest
import com.mimeza.fromm.data.datasource.network.body.LiveChatMessagesBody
import com.mimeza.fromm.data.datasource.network.body.LiveChatMuteRequest
import com.mimeza.fromm.data.datasource.network.body.LiveChatNormalMessageRequest
import com.mimeza.fromm.data.datasource.network.body.LiveChatRoomBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveChatApiService {

    // 라이브 채팅 메시지 리스트 조회
    @GET("/live-chat/{liveChatRoomId}/messages")
    suspend fun getLiveChatMessages(
        @Path("liveChatRoomId") liveChatRoomId: String,
        @Query("cursor") cursor: Long?,
    ): ApiResponse<LiveChatMessagesBody?>

    // 일반 메시지 전송
    @POST("/live-chat/messages/normal")
    suspend fun sendLiveChatNormalMessage(
        @Body body: LiveChatNormalMessageRequest,
    ): ResponseBody

    // 고액 메시지 전송
    @POST("/live-chat/messages/high")
    suspend fun sendLiveChatHighMessage(
        @Body body: LiveChatHighMessageRequest,
    ): ApiResponse<LiveChatHighMessageBody?>

    // 라이브 채팅 삭제
    @HTTP(method = "DELETE", path = "/live-chat/{liveChatRoomId}/messages", hasBody = true)
    suspend fun deleteLiveChatMessage(
        @Path("liveChatRoomId") liveChatRoomId: String,
        @Body body: LiveChatDeleteMessageRequest,
    ): ApiResponse<Any>

    // 라이브 채팅 유저 음소거 처리
    @POST("/live-chat/rooms/{liveChatRoomId}/mute")
    suspend fun muteLiveChatUser(
        @Path("liveChatRoomId") liveChatRoomId: String,
        @Body body: LiveChatMuteRequest,
    ): ApiResponse<Any>

    // 라이브 채팅방 freeze 처리
    @POST("/live-chat/rooms/{liveChatRoomId}/freeze")
    suspend fun freezeLiveChatRoom(
        @Path("liveChatRoomId") liveChatRoomId: String,
        @Body body: LiveChatFreezeRequest,
    ): ApiResponse<Any>

    // 라이브 채팅방 좋아요 전송
    @POST("/live-chat/rooms/like")
    suspend fun likeLiveChatRoom(
        @Body body: LiveChatLikeRequest,
    ): ResponseBody

    // 채팅 채널 조회
    @GET("/live-chat/rooms/{liveChatRoomId}")
    suspend fun getLiveChatRoom(
        @Path("liveChatRoomId") liveChatRoomId: String,
    ): ApiResponse<LiveChatRoomBody?>
}
