package com.mimeza.fromm.data.datasource.network.legacy.fan

import com.mimeza.fromm.core.base.types.Response
import com.mimeza.fromm.data.fan.model.ChatModel
import com.mimeza.fromm.data.fan.model.ChatRoomModel
import com.mimeza.fromm.data.fan.model.FavoriteModel
import com.mimeza.fromm.data.fan.model.FirestoreTokenModel
import com.mimeza.fromm.data.fan.model.FriendModel
import com.mimeza.fromm.data.fan.model.StarModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths have no leading slash, so they resolve against the Retrofit base URL.
 */
interface StartApiService {
    @GET("fan/stars")
    suspend fun getStars(): Response<List<StarModel>>

    @GET("fan/star-favorites")
    suspend fun getFavoriteStars(): Response<FavoriteModel>

    @GET("fan/chat-room")
    suspend fun getChatRooms(): Response<List<ChatRoomModel>>

    @GET("fan/best-friends")
    suspend fun getBestFriends(): Response<List<FriendModel>>

    @GET("fan/best-friends/reserved")
    suspend fun getReservedFriends(): Response<List<FriendModel>>

    /**
     * The token comes from the auth/ path, unlike the other fan/ calls.
     */
    @GET("auth/signin/firebase/secure")
    suspend fun getChatToken(): Response<FirestoreTokenModel>

    /**
     * Sends type, content and code as form fields; starId fills the path segment.
     */
    @FormUrlEncoded
    @POST("fan/chat/{starId}")
    suspend fun sendChatMessage(
        @Path("starId") starId: String,
        @Field("type") messageType: String,
        @Field("content") content: String,
        @Field("code") code: String,
    ): Response<ChatModel>
}
