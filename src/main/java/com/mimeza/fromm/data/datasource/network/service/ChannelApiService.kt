/*
 * Declares the Retrofit suspend endpoints for channel features. These cover fan feed posts under
 * /feed/posts and artist posts under /posts (read, create, update), the user's channel list, an
 * artist's channel, feed boards and hashtag search. The rest handle a live room's lifecycle
 * (creation check, create, start, streaming update, end, info) and chat moderation. Most calls
 * name the channel through a "channel-id" header, and live-room calls take the room id as a path
 * segment.
 */
package com.mimeza.fromm.data.datasource.network.service

import com.mimeza.fromm.data.datasource.network.ApiResponse
import com.mimeza.fromm.data.datasource.network.body.BanUserRequest
import com.mimeza.fromm.data.datasource.network.body.ChannelArtiFeedPostBody
import com.mimeza.fromm.data.datasource.network.body.ChannelFanFeedPostBody
import com.mimeza.fromm.data.datasource.network.body.ChannelInfoByArtiBody
import com.mimeza.fromm.data.datasource.network.body.CreateLiveRoomBody
import com.mimeza.fromm.data.datasource.network.body.CreateLiveRoomRequest
import com.mimeza.fromm.data.datasource.network.body.DeleteMessageRequest
import com.mimeza.fromm.data.datasource.network.body.EndLiveRoomRequest
import com.mimeza.fromm.data.datasource.network.body.FreezeChatRequest
import com.mimeza.fromm.data.datasource.network.body.FrommChannelListBody
import com.mimeza.fromm.data.datasource.network.body.HashtagsBody
import com.mimeza.fromm.data.datasource.network.body.LiveRoomBody
import com.mimeza.fromm.data.datasource.network.body.MuteUserRequest
import com.mimeza.fromm.data.datasource.network.body.ReportUserRequest
import com.mimeza.fromm.data.datasource.network.body.SendLiveMessageBody
import com.mimeza.fromm.data.datasource.network.body.SendLiveMessageRequest
import com.mimeza.fromm.data.datasource.network.body.StartLiveRoomBody
import com.mimeza.fromm.data.datasource.network.body.StartLiveRoomRequest
import com.mimeza.fromm.data.datasource.network.body.StreamingLiveRequest
import com.mimeza.fromm.data.datasource.network.body.channel.ArtiCreateFeedPostRequest
import com.mimeza.fromm.data.datasource.network.body.channel.ArtiUpdateFeedPostRequest
import com.mimeza.fromm.data.datasource.network.body.channel.CreateFeedPostBody
import com.mimeza.fromm.data.datasource.network.body.channel.FanCreateFeedPostRequest
import com.mimeza.fromm.data.datasource.network.body.channel.FanUpdateFeedPostRequest
import com.mimeza.fromm.data.datasource.network.body.channel.FeedBoardBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ChannelApiService {

    // 팬 피드 게시글 조회
    @GET("/feed/posts/{postId}")
    suspend fun getFanFeedPost(
        @Header("channel-id") channelId: String,
        @Path("postId") postId: Long
    ): ApiResponse<ChannelFanFeedPostBody>

    // 아티스트 피드 게시글 조회
    @GET("/posts/{postId}")
    suspend fun getArtiFeedPost(
        @Header("channel-id") channelId: String,
        @Path("postId") postId: Long
    ): ApiResponse<ChannelArtiFeedPostBody>

    // 팬 피드 게시글 작성
    @POST("/feed/posts")
    suspend fun createFanFeedPost(
        @Header("channel-id") channelId: String,
        @Body body: FanCreateFeedPostRequest
    ): ApiResponse<CreateFeedPostBody>

    // 팬 피드 게시글 수정
    @PUT("/feed/posts/{postId}")
    suspend fun updateFanFeedPost(
        @Header("channel-id") channelId: String,
        @Path("postId") postId: Long,
        @Body body: FanUpdateFeedPostRequest
    ): ApiResponse<Any>

    // 아티스트 피드 게시글 작성
    @POST("/posts")
    suspend fun createArtiFeedPost(
        @Header("channel-id") channelId: String,
        @Body body: ArtiCreateFeedPostRequest
    ): ApiResponse<CreateFeedPostBody>

    // 아티스트 피드 게시글 수정
    @PUT("/posts/{postId}")
    suspend fun updateArtiFeedPost(
        @Header("channel-id") channelId: String,
        @Path("postId") postId: Long,
        @Body body: ArtiUpdateFeedPostRequest
    ): ApiResponse<Any>

    // 내 채널 목록 조회
    @GET("/channels/myChannels")
    suspend fun getMyFrommChannelList(
        @Header("language") language: String
    ): ApiResponse<FrommChannelListBody>

    // 특정 아티스트 채널 상세 조회
    @GET("/channels/arti")
    suspend fun getChannelInfoByArti(
        @Query("artiId") artiId: String
    ): ApiResponse<ChannelInfoByArtiBody>

    // 채널의 피드 보드 조회
    @GET("/feed/boards")
    suspend fun getFeedBoards(
        @Header("channel-id") headerChannelId: String,
        @Header("language") language: String,
        @Query("channelId") channelId: String
    ): ApiResponse<FeedBoardBody>

    // 해시태그 리스트 조회
    @GET("/hashtags")
    suspend fun searchHashtags(
        @Header("channel-id") headerChannelId: String,
        @Query("channelId") channelId: String,
        @Query("text") hashtagName: String,
        @Query("limit") limit: Int?
    ): ApiResponse<HashtagsBody>

    // 라이브 생성 가능 여부 확인
    @GET("/live/rooms/check/create")
    suspend fun checkCreateRoom(
        @Header("channel-id") headerChannelId: String,
        @Query("channelId") channelId: String,
    ): ApiResponse<Any>

    // 라이브 생성
    @POST("/live/rooms")
    suspend fun createLiveRoom(
        @Header("channel-id") headerChannelId: String,
        @Body body: CreateLiveRoomRequest
    ): ApiResponse<CreateLiveRoomBody>

    // 라이브 시작
    @POST("/live/rooms/{liveRoomId}/start")
    suspend fun startLiveRoom(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: StartLiveRoomRequest
    ): ApiResponse<StartLiveRoomBody>

    // 라이브 종료
    @POST("/live/rooms/{liveRoomId}/end")
    suspend fun endLiveRoom(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: EndLiveRoomRequest
    ): ApiResponse<Any>

    // 라이브 정보 요청
    @GET("/live/rooms/{liveRoomId}")
    suspend fun getLiveRoom(
        @Path("liveRoomId") liveRoomId: String,
        @Header("channel-id") headerChannelId: String,
        @Query("channelId") channelId: String
    ): ApiResponse<LiveRoomBody>

    // 라이브 송출 관련 업데이트
    @POST("/live/rooms/{liveRoomId}/streaming")
    suspend fun streamingLiveRoom(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: StreamingLiveRequest
    ): ApiResponse<Any>

    // 라이브 방 채팅 전송
    @POST("/live/rooms/{liveRoomId}/messages")
    suspend fun sendMessage(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: SendLiveMessageRequest
    ): ApiResponse<SendLiveMessageBody>

    // 라이브 방 채팅 삭제
    @HTTP(method = "DELETE", path = "/live/rooms/{liveRoomId}/messages", hasBody = true)
    suspend fun deleteMessage(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: DeleteMessageRequest
    ): ApiResponse<Any>

    // 유저 신고
    @POST("/live/rooms/{liveRoomId}/report")
    suspend fun reportUser(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: ReportUserRequest
    ): ApiResponse<Any>

    // 유저 음소거
    @POST("/live/rooms/{liveRoomId}/mute")
    suspend fun muteUser(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: MuteUserRequest
    ): ApiResponse<Any>

    // 유저 차단
    @POST("/live/rooms/{liveRoomId}/ban")
    suspend fun banUser(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: BanUserRequest
    ): ApiResponse<Any>

    // 채팅 정지
    @POST("/live/rooms/{liveRoomId}/freeze")
    suspend fun freezeChat(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: FreezeChatRequest
    ): ApiResponse<Any>
}
