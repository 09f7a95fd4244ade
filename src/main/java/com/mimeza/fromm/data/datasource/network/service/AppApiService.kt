/*
 * Declares the app's HTTP API as a Retrofit interface whose annotated suspend functions Retrofit
 * turns into requests. Each annotation fixes the verb and the path template, and each parameter
 * fills a path segment, a query string, a header, a JSON body or a multipart part. The declared
 * return type tells the converter how to decode the reply. The interface holds no state, and each
 * call suspends until its response arrives, so any ordering between calls is up to callers.
 * Several paths are reached by more than one verb, and every reader or sync variant decodes into
 * the same type as its base route.
 */
package com.mimeza.fromm.data.datasource.network.service

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import com.mimeza.fromm.core.network.Response
import com.mimeza.fromm.data.datasource.network.ApiResponse
import com.mimeza.fromm.data.datasource.network.body.ActivateAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.ActiveEmoticonAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.AddFavoriteStarBody
import com.mimeza.fromm.data.datasource.network.body.AddFavoriteStarRequest
import com.mimeza.fromm.data.datasource.network.body.AddNormalFriendBody
import com.mimeza.fromm.data.datasource.network.body.AddNormalFriendRequest
import com.mimeza.fromm.data.datasource.network.body.AgencyStarBody
import com.mimeza.fromm.data.datasource.network.body.AgencyStarsBody
import com.mimeza.fromm.data.datasource.network.body.ArtiThemeBody
import com.mimeza.fromm.data.datasource.network.body.ArtiThemesBody
import com.mimeza.fromm.data.datasource.network.body.BannersPickBody
import com.mimeza.fromm.data.datasource.network.body.ChatRoomDetailBody
import com.mimeza.fromm.data.datasource.network.body.ChatRoomDetailRequest
import com.mimeza.fromm.data.datasource.network.body.ChatRoomsBody
import com.mimeza.fromm.data.datasource.network.body.ChatTokenBody
import com.mimeza.fromm.data.datasource.network.body.CheckAutoRenewalBody
import com.mimeza.fromm.data.datasource.network.body.CheckAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.CheckEmoticonAutoRenewalBody
import com.mimeza.fromm.data.datasource.network.body.CheckEmoticonAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.CheckForbiddenWordsBody
import com.mimeza.fromm.data.datasource.network.body.CheckForbiddenWordsRequest
import com.mimeza.fromm.data.datasource.network.body.ChinaPromotionTargetBody
import com.mimeza.fromm.data.datasource.network.body.ConfigBody
import com.mimeza.fromm.data.datasource.network.body.CountriesBody
import com.mimeza.fromm.data.datasource.network.body.DowngradePlaystoreBody
import com.mimeza.fromm.data.datasource.network.body.DowngradePlaystoreRequest
import com.mimeza.fromm.data.datasource.network.body.EmoticonDetailBody
import com.mimeza.fromm.data.datasource.network.body.EmoticonItemsBody
import com.mimeza.fromm.data.datasource.network.body.EmoticonPacksBody
import com.mimeza.fromm.data.datasource.network.body.FavoriteStarsBody
import com.mimeza.fromm.data.datasource.network.body.FavoriteStarsRequest
import com.mimeza.fromm.data.datasource.network.body.FriendsAndChatRoomsBody
import com.mimeza.fromm.data.datasource.network.body.FriendsBody
import com.mimeza.fromm.data.datasource.network.body.GetSubscriptionsBody
import com.mimeza.fromm.data.datasource.network.body.ManagerProfileBody
import com.mimeza.fromm.data.datasource.network.body.MarketingAgreeRequest
import com.mimeza.fromm.data.datasource.network.body.MessagesBody
import com.mimeza.fromm.data.datasource.network.body.ProfileBody
import com.mimeza.fromm.data.datasource.network.body.ProfileRequest
import com.mimeza.fromm.data.datasource.network.body.PushMqttConnectionDataModel
import com.mimeza.fromm.data.datasource.network.body.PushMqttConnectionRequest
import com.mimeza.fromm.data.datasource.network.body.RecommendEmoticonPacksBody
import com.mimeza.fromm.data.datasource.network.body.RefreshTokenBody
import com.mimeza.fromm.data.datasource.network.body.ReplyChatMessageBody
import com.mimeza.fromm.data.datasource.network.body.ReplyChatMessageRequest
import com.mimeza.fromm.data.datasource.network.body.ReserveGoodbyeRequest
import com.mimeza.fromm.data.datasource.network.body.RevokeAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.SendChatMessageBody
import com.mimeza.fromm.data.datasource.network.body.SendChatMessageRequest
import com.mimeza.fromm.data.datasource.network.body.SignUpRequest
import com.mimeza.fromm.data.datasource.network.body.EmailSignUpRequest
import com.mimeza.fromm.data.datasource.network.body.StarBody
import com.mimeza.fromm.data.datasource.network.body.StarProfileBody
import com.mimeza.fromm.data.datasource.network.body.StarProfileRequest
import com.mimeza.fromm.data.datasource.network.body.StarsBody
import com.mimeza.fromm.data.datasource.network.body.UpdatePushTokenRequest
import com.mimeza.fromm.data.datasource.network.body.UploadChannelMediaBody
import com.mimeza.fromm.data.datasource.network.body.UploadResourceBody
import com.mimeza.fromm.data.datasource.network.body.UserMetaBody
import com.mimeza.fromm.data.datasource.network.body.UserMetasBody
import com.mimeza.fromm.data.datasource.network.body.UsingTicketBody
import com.mimeza.fromm.data.datasource.network.body.VerificationBody
import com.mimeza.fromm.data.datasource.network.body.VerificationRequest
import com.mimeza.fromm.data.datasource.network.model.FirestoreTokenDataModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Retrofit builds the implementation of this interface at runtime. Every path here is resolved
 * against the base URL given to the Retrofit builder: a leading slash replaces the base URL's own
 * path, and a path without one is appended to it.
 */
interface AppApiService {
    /**
     * Unlike every other method here, this one and getChatTokenReader return the core network
     * Response wrapper rather than ApiResponse, so callers unwrap their results through a
     * different type.
     */
    @GET("/v2/auth/signin/firebase/secure")
    suspend fun getChatToken(): Response<FirestoreTokenDataModel>

    /**
     * This is the same route with a reader suffix, and it decodes into the same token model as
     * getChatToken.
     */
    @GET("/v2/auth/signin/firebase/secure/reader")
    suspend fun getChatTokenReader(): Response<FirestoreTokenDataModel>

    /**
     * The uuid argument travels as a request header, not in the JSON body. This method and
     * signUpEmail post to one path and differ only in the request class that gets serialized, so
     * the fields the server receives depend on which of the two the caller picks.
     */
    @POST("/v2/user/signUp/email")
    suspend fun signUp(
        @Header("uuid") uuid: String,
        @Body request: SignUpRequest,
    ): ApiResponse<RefreshTokenBody>

    /** The email sign-up (same route): the verified key stands for the address. */
    @POST("/v2/user/signUp/email")
    suspend fun signUpEmail(
        @Header("uuid") uuid: String,
        @Body request: EmailSignUpRequest,
    ): ApiResponse<RefreshTokenBody>

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path; it reaches the
     * same place as the slash-prefixed routes only when the base URL has no path of its own.
     */
    @GET("v2/app/banners/pick")
    suspend fun getBannersPick(
        @Query("type") type: String,
    ): ApiResponse<BannersPickBody>

    /**
     * The Boolean is sent in its string form; for example, getConfig(true) requests
     * /v2/app/config?isChinaOptimized=true.
     */
    @GET("/v2/app/config")
    suspend fun getConfig(@Query("isChinaOptimized") isChinaOptimized: Boolean): ApiResponse<ConfigBody>

    @GET("/v2/app/countries")
    suspend fun getCountries(): ApiResponse<CountriesBody>

    /**
     * Reading and writing the profile share this path, and GET or PUT selects the operation; both
     * decode into ProfileBody, so callers can handle either reply with one model.
     */
    @GET("/v2/user/fan/profile")
    suspend fun getProfile(): ApiResponse<ProfileBody>

    @PUT("/v2/user/fan/profile")
    suspend fun updateProfile(@Body request: ProfileRequest): ApiResponse<ProfileBody>

    /**
     * A reply typed as Any binds no specific payload class, so nothing beyond the ApiResponse
     * wrapper is typed for this call or for the other Any-typed calls.
     */
    @PUT("/v2/user/fan/marketing")
    suspend fun updateMarketingAgree(@Body request: MarketingAgreeRequest): ApiResponse<Any>

    @GET("/v2/user/fan/profile/reader")
    suspend fun getProfileReader(): ApiResponse<ProfileBody>

    @GET("/v2/arti/friends")
    suspend fun getFriends(): ApiResponse<FriendsBody>

    @GET("/v2/arti/friends/sync")
    suspend fun getFriendsSync(): ApiResponse<FriendsBody>

    @GET("/v2/arti/friends/reader")
    suspend fun getFriendsReader(): ApiResponse<FriendsBody>

    /**
     * starFavorites takes three verbs. POST adds a favorite from a JSON body, DELETE removes one
     * by the starId query parameter, and PUT in updateFavoriteArti sends a FavoriteStarsRequest
     * body.
     */
    @POST("/v2/arti/starFavorites")
    suspend fun addFavoriteArti(@Body request: AddFavoriteStarRequest): ApiResponse<AddFavoriteStarBody>

    @DELETE("/v2/arti/starFavorites")
    suspend fun delFavoriteArti(@Query("starId") starId: String): ApiResponse<Any>

    @POST("/v2/arti/normalFrommFriends")
    suspend fun addNormalFriend(@Body request: AddNormalFriendRequest): ApiResponse<AddNormalFriendBody>

    /**
     * This call and delBestFriend use the same starId query key but target different collections,
     * so the path alone decides which relation is removed.
     */
    @DELETE("/v2/arti/normalFrommFriends")
    suspend fun delNormalFriend(@Query("starId") starId: String): ApiResponse<Any>

    @DELETE("/v2/arti/bestFrommFriends")
    suspend fun delBestFriend(@Query("starId") starId: String): ApiResponse<Any>

    @PUT("/v2/arti/normalFrommFriends/goodbyeReserved")
    suspend fun reserveGoodbye(@Body request: ReserveGoodbyeRequest): ApiResponse<Any>

    @GET("/v2/arti/stars")
    suspend fun getStars(): ApiResponse<StarsBody>

    /**
     * Retrofit URL-encodes path values by default, so an id that contains a slash or a space is
     * escaped rather than splitting into extra path segments.
     */
    @GET("/v2/arti/stars/{starId}")
    suspend fun getStar(@Path("starId") starId: String): ApiResponse<StarBody>

    @PUT("/v2/arti/starFavorites")
    suspend fun updateFavoriteArti(@Body request: FavoriteStarsRequest): ApiResponse<FavoriteStarsBody>

    @POST("/v2/user/pushToken")
    suspend fun updatePushToken(@Body request: UpdatePushTokenRequest): ApiResponse<Any>

    @DELETE("/v2/user/fan/withdrawal")
    suspend fun withdrawal(): ApiResponse<Any>

    @GET("/v2/purchase/subscriptions")
    suspend fun getSubscriptions(): ApiResponse<GetSubscriptionsBody>

    @POST("/v2/purchase/verify")
    suspend fun verify(@Body request: VerificationRequest): ApiResponse<VerificationBody>

    /**
     * activateAutoRenewal, revokeAutoRenewal and checkAutoRenewal all use PUT, each with its own
     * request class; only the check call decodes a typed body.
     */
    @PUT("/v2/arti/bestFrommFriends/autoRenewal")
    suspend fun activateAutoRenewal(@Body request: ActivateAutoRenewalRequest): ApiResponse<Any>

    @PUT("/v2/arti/bestFrommFriends/revoke")
    suspend fun revokeAutoRenewal(@Body request: RevokeAutoRenewalRequest): ApiResponse<Any>

    @PUT("/v2/arti/bestFrommFriends/autoRenewal/check")
    suspend fun checkAutoRenewal(@Body request: CheckAutoRenewalRequest): ApiResponse<CheckAutoRenewalBody>

    @GET("/v2/purchase/usingTicket")
    suspend fun getUsingTicket(): ApiResponse<UsingTicketBody>

    @GET("/v2/purchase/usingTicket/reader")
    suspend fun getUsingTicketReader(): ApiResponse<UsingTicketBody>

    /**
     * A raw RequestBody bypasses the converter, so the caller must set the content type and build
     * the bytes itself.
     */
    @POST("/v2/app/logging")
    suspend fun sendAppLog(@Body body: RequestBody): ApiResponse<Any>

    @GET("/v2/app/themes")
    suspend fun getArtiThemes(): ApiResponse<ArtiThemesBody>

    @GET("/v2/app/themes/{themeId}")
    suspend fun getArtiTheme(@Path("themeId") id: String): ApiResponse<ArtiThemeBody>

    @GET("/v2/app/themes/{themeId}/reader")
    suspend fun getArtiThemeReader(@Path("themeId") id: String): ApiResponse<ArtiThemeBody>

    /**
     * This shares its path with getMQTTChatToken, and the verb decides which operation runs. A
     * POST that declares no body is sent with an empty body by Retrofit.
     */
    @POST("/v2/user/chatToken")
    suspend fun updateMQTTChatToken(): ApiResponse<ChatTokenBody>

    @GET("/v2/user/chatToken")
    suspend fun getMQTTChatToken(): ApiResponse<ChatTokenBody>

    @GET("/v2/chat/fanFriendAndChatRooms")
    suspend fun getFriendAndChatRooms(): ApiResponse<FriendsAndChatRoomsBody>

    @GET("/v2/chat/fanFriendAndChatRooms/sync")
    suspend fun getFriendAndChatRoomsSync(): ApiResponse<FriendsAndChatRoomsBody>

    @GET("/v2/chat/fanFriendAndChatRooms/reader")
    suspend fun getFriendAndChatRoomsReader(): ApiResponse<FriendsAndChatRoomsBody>

    /**
     * findStartAt is nullable, and when after is null Retrofit leaves that query parameter out,
     * while findEndAt and limit are always sent. For example, after=null, before="x" and limit=20
     * give ?findEndAt=x&limit=20.
     */
    @GET("/v2/chat/message/{hostChatRoomId}/messages")
    suspend fun getMessages(
        @Path("hostChatRoomId") hostChatRoomId: String,
        @Query("findStartAt") after: String?,
        @Query("findEndAt") before: String,
        @Query("limit") limit: Int,
    ): ApiResponse<MessagesBody>

    /**
     * This call has no findEndAt, and limit is nullable as well, so a call with both after and
     * limit null sends no query string at all.
     */
    @GET("/v2/chat/message/{hostChatRoomId}/deletedMessages")
    suspend fun getDeletedMessages(
        @Path("hostChatRoomId") hostChatRoomId: String,
        @Query("findStartAt") after: String?,
        @Query("limit") limit: Int?,
    ): ApiResponse<MessagesBody>

    /**
     * Only before is always sent; after and limit are dropped from the URL whenever they are null.
     */
    @GET("/v2/chat/message/{hostChatRoomId}/unreadMessages")
    suspend fun getUnreadMessages(
        @Path("hostChatRoomId") hostChatRoomId: String,
        @Query("findStartAt") after: String?,
        @Query("findEndAt") before: String,
        @Query("limit") limit: Int?,
    ): ApiResponse<MessagesBody>

    /**
     * getReplies uses this same path with GET, so POST here creates a reply from the JSON body
     * instead of listing replies.
     */
    @POST("/v2/chat/message/{hostChatRoomId}/replies")
    suspend fun replyChatMessage(
        @Path("hostChatRoomId") hostChatRoomId: String,
        @Body body: ReplyChatMessageRequest,
    ): ApiResponse<ReplyChatMessageBody>

    /**
     * Both ids are substituted into the path and userType is appended as a query parameter; this
     * DELETE carries no body.
     */
    @DELETE("/v2/chat/message/{hostChatRoomId}/messages/{messageId}")
    suspend fun deleteChatMessage(
        @Path("hostChatRoomId") hostChatRoomId: String,
        @Path("messageId") messageId: String,
        @Query("userType") userType: String,
    ): ApiResponse<Any>

    /**
     * This is the same path as getMessages, and POST selects sending over listing.
     */
    @POST("/v2/chat/message/{hostChatRoomId}/messages")
    suspend fun sendChatMessage(
        @Path("hostChatRoomId") hostChatRoomId: String,
        @Body body: SendChatMessageRequest,
    ): ApiResponse<SendChatMessageBody>

    @GET("/v2/chat/managerChatRooms")
    suspend fun getManagerChatRooms(): ApiResponse<ChatRoomsBody>

    @GET("/v2/chat/managerChatRooms/{managerChatRoomId}")
    suspend fun getManagerChatRoomDetail(@Path("managerChatRoomId") managerChatRoomId: String): ApiResponse<ChatRoomDetailBody>

    /**
     * Manager, star and fan chat rooms each follow the same GET and PUT pattern with a
     * ChatRoomDetailRequest body, and all three decode into ChatRoomDetailBody.
     */
    @PUT("/v2/chat/managerChatRooms/{managerChatRoomId}")
    suspend fun updateManagerChatRoomDetail(
        @Path("managerChatRoomId") managerChatRoomId: String,
        @Body body: ChatRoomDetailRequest,
    ): ApiResponse<ChatRoomDetailBody>

    /**
     * The emoticon paths have no leading slash, so they are appended to the base URL's path.
     */
    @GET("v2/chat/emoticons/{hostChatRoomId}")
    suspend fun getEmoticonPacks(
        @Path("hostChatRoomId") hostChatRoomId: String,
    ): ApiResponse<EmoticonPacksBody>

    @GET("v2/chat/recommendEmoticons/{hostChatRoomId}")
    suspend fun getRecommendEmoticonPacks(
        @Path("hostChatRoomId") hostChatRoomId: String,
    ): ApiResponse<RecommendEmoticonPacksBody>

    @GET("v2/chat/emoticons/{hostChatRoomId}/emoticon/{packId}")
    suspend fun getEmoticonDetail(
        @Path("hostChatRoomId") hostChatRoomId: String,
        @Path("packId") packId: String,
    ): ApiResponse<EmoticonDetailBody>

    /**
     * This template shares the emoticons/{id} prefix with getEmoticonPacks and differs from it
     * only by the trailing items segment. getEmoticonDetail instead nests emoticon/{packId} under
     * the room id.
     */
    @GET("v2/chat/emoticons/{packId}/items")
    suspend fun getEmoticonItems(
        @Path("packId") packId: String,
    ): ApiResponse<EmoticonItemsBody>

    @GET("/v2/chat/starChatRooms")
    suspend fun getStarChatRooms(): ApiResponse<ChatRoomsBody>

    @GET("/v2/chat/starChatRooms/{starChatRoomId}")
    suspend fun getStarChatRoomDetail(@Path("starChatRoomId") starChatRoomId: String): ApiResponse<ChatRoomDetailBody>

    @PUT("/v2/chat/starChatRooms/{starChatRoomId}")
    suspend fun updateStarChatRoomDetail(
        @Path("starChatRoomId") starChatRoomId: String,
        @Body body: ChatRoomDetailRequest,
    ): ApiResponse<ChatRoomDetailBody>

    @GET("/v2/chat/fanChatRooms/{fanChatRoomId}")
    suspend fun getFanChatRoomDetail(@Path("fanChatRoomId") fanChatRoomId: String): ApiResponse<ChatRoomDetailBody>

    @PUT("/v2/chat/fanChatRooms/{fanChatRoomId}")
    suspend fun updateFanChatRoomDetail(
        @Path("fanChatRoomId") fanChatRoomId: String,
        @Body body: ChatRoomDetailRequest,
    ): ApiResponse<ChatRoomDetailBody>

    /**
     * This PUT declares no body, so Retrofit sends an empty one; the reply decodes as
     * ChatRoomDetailBody, the same type the detail calls return.
     */
    @PUT("/v2/chat/fanChatRooms/{fanChatRoomId}/exit")
    suspend fun exitChatRoom(@Path("fanChatRoomId") fanChatRoomId: String): ApiResponse<ChatRoomDetailBody>

    @GET("/v2/chat/message/{hostChatRoomId}/replies")
    suspend fun getReplies(
        @Path("hostChatRoomId") hostChatRoomId: String,
        @Query("findStartAt") after: String?,
        @Query("findEndAt") before: String,
        @Query("limit") limit: Int,
    ): ApiResponse<MessagesBody>

    /**
     * This works like getReplies but is scoped to one message through the extra messageId path
     * segment, and the same rule applies: a null after is omitted from the URL.
     */
    @GET("/v2/chat/message/{hostChatRoomId}/replies/{messageId}")
    suspend fun getRepliesByMessageId(
        @Path("hostChatRoomId") hostChatRoomId: String,
        @Path("messageId") messageId: String,
        @Query("findStartAt") after: String?,
        @Query("findEndAt") before: String,
        @Query("limit") limit: Int,
    ): ApiResponse<MessagesBody>

    /**
     * A POST with no declared body, so Retrofit sends an empty body; both ids go into the path.
     */
    @POST("/v2/chat/message/{hostChatRoomId}/messages/{messageId}/report")
    suspend fun reportChatMessage(
        @Path("hostChatRoomId") hostChatRoomId: String,
        @Path("messageId") messageId: String,
    ): ApiResponse<Any>

    /**
     * The hostChatRoomId value fills the segment under fanChatRooms. The id-less lastJoined route
     * on the same prefix returns UserMetasBody, covering all rooms at once.
     */
    @GET("/v2/chat/fanChatRooms/{hostChatRoomId}/lastJoined")
    suspend fun getLastJoinedAt(@Path("hostChatRoomId") hostChatRoomId: String): ApiResponse<UserMetaBody>

    /**
     * This PUT carries no body, so only the path tells the server which room's join time to
     * update.
     */
    @PUT("/v2/chat/fanChatRooms/{hostChatRoomId}/lastJoined")
    suspend fun updateLastJoinedAt(@Path("hostChatRoomId") hostChatRoomId: String): ApiResponse<UserMetaBody>

    @GET("/v2/chat/fanChatRooms/lastJoined")
    suspend fun getAllLastJoinedAtByChatRoom(): ApiResponse<UserMetasBody>

    @GET("/v2/user/manager/profile")
    suspend fun getManagerProfile(): ApiResponse<ManagerProfileBody>

    @GET("/v2/user/star/profile")
    suspend fun getStarProfile(): ApiResponse<StarProfileBody>

    @PUT("/v2/user/star/profile")
    suspend fun updateStarProfile(@Body request: StarProfileRequest): ApiResponse<StarProfileBody>

    /**
     * Multipart sends multipart/form-data. Each MultipartBody.Part must carry its own name and
     * disposition, because a bare Part annotation supplies none. The parts are written in
     * parameter order: width, height, then file.
     */
    @Multipart
    @PUT("/v2/app/resource")
    suspend fun upload(
        @Part width: MultipartBody.Part,
        @Part height: MultipartBody.Part,
        @Part file: MultipartBody.Part,
    ): ApiResponse<UploadResourceBody>

    /**
     * This takes the same three-part shape and decodes to the same UploadResourceBody as upload;
     * only the path differs.
     */
    @Multipart
    @PUT("/v2/app/resource/channel")
    suspend fun uploadChannel(
        @Part width: MultipartBody.Part,
        @Part height: MultipartBody.Part,
        @Part file: MultipartBody.Part,
    ): ApiResponse<UploadResourceBody>

    /**
     * Retrofit writes each element of the list as a separate part, in list order, under this one
     * request.
     */
    @Multipart
    @POST("/v2/app/resource/channel/media")
    suspend fun uploadChannelMedia(
        @Part files: List<MultipartBody.Part>,
    ): ApiResponse<UploadChannelMediaBody>

    /**
     * The path has no leading slash, and the call uses POST with a body even though its name reads
     * as a fetch.
     */
    @POST("v2/user/mqttToken")
    suspend fun getPushMqttConnection(@Body request: PushMqttConnectionRequest): ApiResponse<PushMqttConnectionDataModel>

    @POST("/v2/user/fan/checkForbiddenWords")
    suspend fun checkForbiddenWords(@Body request: CheckForbiddenWordsRequest): ApiResponse<CheckForbiddenWordsBody>

    @POST("/v2/purchase/downgrade/playstore")
    suspend fun downgradePlaystore(@Body request: DowngradePlaystoreRequest): ApiResponse<DowngradePlaystoreBody>

    @GET("/v2/arti/agencyStars/{starId}")
    suspend fun getAgencyStar(@Path("starId") starId: String): ApiResponse<AgencyStarBody>

    @GET("/v2/arti/agencyStars")
    suspend fun getAgencyStars(): ApiResponse<AgencyStarsBody>

    @GET("/v2/arti/bestFrommFriends/china-promotion-app")
    suspend fun isChinaBFFPromotionTarget(@Query("starId") starId: String): ApiResponse<ChinaPromotionTargetBody>

    /**
     * This decodes into the same EmoticonPacksBody as getEmoticonPacks, but the path carries no
     * room id.
     */
    @GET("/v2/arti/emoticons")
    suspend fun getMyEmoticonPacks(): ApiResponse<EmoticonPacksBody>

    /**
     * This call and checkEmoticonAutoRenewal use POST, while the matching auto-renewal routes
     * under bestFrommFriends use PUT, so the verb must not be copied across between the two
     * families.
     */
    @POST("/v2/arti/emoticons/autoRenewal")
    suspend fun activateEmoticonAutoRenewal(
        @Body request: ActiveEmoticonAutoRenewalRequest,
    ): ApiResponse<Any>

    @POST("/v2/arti/emoticons/autoRenewal/check")
    suspend fun checkEmoticonAutoRenewal(@Body request: CheckEmoticonAutoRenewalRequest): ApiResponse<CheckEmoticonAutoRenewalBody>
}
