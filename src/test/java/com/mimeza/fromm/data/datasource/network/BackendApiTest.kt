package com.mimeza.fromm.data.datasource.network

import android.app.Application
import backend.BackendServer
import com.mimeza.fromm.data.datasource.network.body.ChatTokenBody
import com.mimeza.fromm.data.datasource.network.body.LiveChatNormalMessageRequest
import com.mimeza.fromm.data.datasource.network.body.RefreshTokenBody
import com.mimeza.fromm.data.datasource.network.body.RefreshTokenError
import com.mimeza.fromm.data.datasource.network.body.SignInError
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.data.datasource.network.body.SignUpRequest
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.service.ConfigApiService
import com.mimeza.fromm.data.datasource.network.service.LiveChatApiService
import com.mimeza.fromm.data.datasource.network.utils.AuthErrorInterceptor
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.LiveChatHeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.LiveChatTokenStorage
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The app's Retrofit client (RetrofitFactory and its interceptors) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendApiTest {
    /** Routes of AppApiService (which does not compile yet), declared the same way. */
    interface AppRoutes {
        @POST("/v2/user/signUp/email")
        suspend fun signUp(@Header("uuid") uuid: String, @Body request: SignUpRequest): ApiResponse<RefreshTokenBody>

        @GET("/v2/user/chatToken")
        suspend fun getMQTTChatToken(): ApiResponse<ChatTokenBody>
    }

    private val server = BackendServer().start()
    private val deviceId = UUID.randomUUID().toString()
    private val tokenStorage = TokenStorage()
    private var authErrors = 0
    private val authErrorInterceptor = AuthErrorInterceptor(Regex("/auth/")) { authErrors++ }
    private val auth = RetrofitFactory.buildApiService<AuthApiService>(server.url(), listOf(authErrorInterceptor))
    private val app = RetrofitFactory.buildApiService<AppRoutes>(
        server.url(), listOf(HeaderInterceptor(tokenStorage, "1.0"), authErrorInterceptor))

    @After
    fun stop() = server.stop()

    /** As the app's AuthRepositoryImpl sends a password: AES/CBC keyed by the device id, hex. */
    private fun String.encrypt(key: String) = Cipher.getInstance("AES/CBC/PKCS5Padding").run {
        init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.substring(0, 32).toByteArray(), "AES"), IvParameterSpec(key.substring(0, 16).toByteArray()))
        doFinal(toByteArray()).joinToString("") { "%02x".format(it) }
    }

    private fun signInRequest(password: String) =
        SignInRequest("fan@example.com", password.encrypt(deviceId), deviceId, "app", false)

    private suspend fun signUp() = app.signUp(deviceId, SignUpRequest("fan@example.com", "secret-1".encrypt(deviceId),
        deviceId, "fan", true, "app", "", "20000101")).data

    @Test
    fun signInWithTheRightPasswordGivesTokensAndWithAWrongOneIsRefused() = runBlocking {
        signUp()
        val good = auth.signIn(deviceId, signInRequest("secret-1")).toResult(SignInError::convert)
        assertTrue((good as ApiResult.Success).data.accessToken.isNotEmpty())
        assertEquals(3600L, good.data.expiresIn)

        val wrong = auth.signIn(deviceId, signInRequest("secret-2")).toResult(SignInError::convert)
        assertEquals(ApiResult.Failure<RefreshTokenBody, SignInError>(SignInError.UserNameOrPasswordIncorrect), wrong)
        val otherDevice = auth.signIn(UUID.randomUUID().toString(), signInRequest("secret-1")).toResult(SignInError::convert)
        assertEquals(ApiResult.Failure<RefreshTokenBody, SignInError>(SignInError.DeviceIdIncorrect), otherDevice)
    }

    @Test
    fun refreshedTokenIsWhatTheHeaderInterceptorSendsAndTheOldOneIsRefused() = runBlocking {
        val first = signUp()
        tokenStorage.setToken(first.accessToken, first.expiresIn, "fan@example.com")
        val chatToken = app.getMQTTChatToken().data.token

        val renewed = (auth.refreshToken(first.refreshToken).toResult(RefreshTokenError::convert) as ApiResult.Success).data
        assertNotEquals(first.accessToken, renewed.accessToken)
        // The old access token is dead: 401, and the app's auth-error interceptor is told.
        val refused = runCatching { app.getMQTTChatToken() }.exceptionOrNull()
        assertEquals(401, (refused as HttpException).code())
        assertEquals(1, authErrors)

        tokenStorage.setToken(renewed.accessToken, renewed.expiresIn, "fan@example.com")
        assertEquals(chatToken, app.getMQTTChatToken().data.token)
        assertEquals(1, authErrors)
    }

    @Test
    fun aUsedRefreshTokenMapsToInvalidCredentials() = runBlocking {
        val first = signUp()
        auth.refreshToken(first.refreshToken)
        val again = auth.refreshToken(first.refreshToken)
        assertEquals(false, again.success)
        assertEquals(ApiResult.Failure<RefreshTokenBody, RefreshTokenError>(RefreshTokenError.InvalidCredentials),
            again.toResult(RefreshTokenError::convert))
    }

    @Test
    fun liveChatMessagesArePagedNewestFirstAndAnUnknownRoomIsNotFound() = runBlocking {
        val session = signUp()
        tokenStorage.setToken(session.accessToken, session.expiresIn, "fan@example.com")
        val chatTokens = LiveChatTokenStorage().apply { setToken(app.getMQTTChatToken().data.token) }
        val liveChat = RetrofitFactory.buildApiService<LiveChatApiService>(
            server.url(), listOf(LiveChatHeaderInterceptor(chatTokens, "1.0")))
        server.openLiveChatRoom("room-1")
        repeat(25) { liveChat.sendLiveChatNormalMessage(LiveChatNormalMessageRequest("room-1", "hello $it", chatTokens.chatToken)) }

        val first = liveChat.getLiveChatMessages("room-1", null).data!!
        assertEquals(BackendServer.PAGE, first.messages.size)
        assertEquals("hello 24", first.messages.first().content)
        assertEquals("fan", first.messages.first().nickname)
        val second = liveChat.getLiveChatMessages("room-1", first.cursor).data!!
        assertEquals(listOf("hello 4", "hello 3", "hello 2", "hello 1", "hello 0"), second.messages.map { it.content })
        assertNull(second.cursor)

        val missing = runCatching { liveChat.getLiveChatRoom("room-2") }.exceptionOrNull()
        assertEquals(404, (missing as HttpException).code())
    }

    @Test
    fun configCarriesTheForceUpdateVersionOfTheAskingService() = runBlocking {
        server.forceUpdateVersion["fan"] = "2.0.0"
        val config = RetrofitFactory.buildApiService<ConfigApiService>(server.url(), listOf(HeaderInterceptor(tokenStorage, "1.0")))
        val body = config.getConfig("android", "1.0", "en", "fan", "").data
        assertEquals("2.0.0", body.fanForceUpdateVersion?.version)
        assertNull(body.artiForceUpdateVersion)
        val unknown = runCatching { config.getConfig("android", "1.0", "en", "other", "") }.exceptionOrNull()
        assertEquals(400, (unknown as HttpException).code())
    }
}
