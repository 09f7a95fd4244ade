package testsupport

import android.app.Application
import android.content.Context
import app.sync.model.ErrorReporter
import backend.BackendServer
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.firebase.FirestoreService
import com.mimeza.fromm.data.datasource.mqtt.service.ChatMqttServiceImpl
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.diagnostics.DiagnosticsLogServiceImpl
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.ReaderApiCallManager
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.chat.ChatMessageRepositoryImpl
import com.mimeza.fromm.data.repositories.chat.ChatRoomRepositoryImpl
import com.mimeza.fromm.data.repositories.chat.ChinaChatCoreRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.CommonRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/**
 * Base of the tests that run the data layer over the backend replacement, each part built as the
 * component builds it, and only when the test first uses it: the backend (started for each test
 * and stopped after it, with the API cache's process-wide store cleared), the app's Retrofit client
 * with its header interceptor, the fan and artist preferences (their encrypted parts in the shared
 * preferences "<prefs>_encrypted" and "<prefs>_arti_encrypted"), the fan and artist stores and the
 * repositories over them.
 */
abstract class BackendTest(private val prefs: String) {
    val context: Application = RuntimeEnvironment.getApplication()
    val server = BackendServer().start()
    val tokenStorage = TokenStorage()
    val cache = ApiCacheDataSource()
    val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    val appApi by lazy { RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors) }
    val preferences by lazy {
        FanDataStoreModule.provideSessionPreferencesDataSource(
            FanDataStoreModule.providePreferences(context),
            context.getSharedPreferences("${prefs}_encrypted", Context.MODE_PRIVATE),
            FanDataStoreModule.provideSessionDataStore(context),
        )
    }
    val fanDb by lazy { fanDbDataSource(DatabaseModule.provideAppDatabase(context)) }
    val artiDb by lazy { artiDbDataSource(DatabaseModule.provideArtiAppDatabase(context)) }
    val common by lazy {
        CommonRepositoryImpl(appApi, preferences,
            FanDataStoreModule.providePersistentPreferencesDataSource(FanDataStoreModule.providePersistentDataStore(context), "global"),
            cache, tokenStorage)
    }
    val auth by lazy {
        AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors), appApi,
            preferences, tokenStorage, cache, fanDb)
    }
    internal val rooms by lazy {
        ChatRoomRepositoryImpl(
            cache, appApi, fanDb, artiDb, ReaderApiCallManager(), preferences,
            ArtiDataStoreModule.providePreferencesDataSource(
                ArtiDataStoreModule.providePreferences(context),
                context.getSharedPreferences("${prefs}_arti_encrypted", Context.MODE_PRIVATE),
                ArtiDataStoreModule.providePreferencesDataStore(context),
            ),
        )
    }
    val errors by lazy { ErrorReporter(DiagnosticsLogServiceImpl(cache, appApi)) }
    val messages by lazy { ChatMessageRepositoryImpl(fanDb, artiDb, appApi, cache, FirestoreService(errors)) }
    internal val core by lazy {
        ChinaChatCoreRepositoryImpl(appApi, fanDb, cache, preferences,
            ChatMqttServiceImpl(PahoMqttTransport(context, "ssl://broker.invalid:8883")), errors)
    }

    /** Signs [email] up (as [nick], password "secret-1") and in on one device; [between] runs in between (the backend making the account an artist's, say). */
    fun signUpAndIn(email: String, nick: String = "fan", between: () -> Unit = {}) {
        runBlocking {
            val deviceId = UUID.randomUUID().toString()
            auth.signUp(email, "secret-1", deviceId, nick, true, "", 2000)
            between()
            auth.signIn(email, "secret-1", deviceId, false)
        }
    }

    @After
    fun stopBackend() {
        server.stop()
        cache.clearFriends()
        cache.chatRooms = null
        cache.userLevel = null
        cache.fanProfileDataModel = null
        cache.starDataModels = null
        cache.config = null
    }
}
