/*
 * Wires PushMessageDelegator by hand from the module providers, real repositories,
 * NotificationHelper and an ExternalLinkLauncher, with an API address where nothing is served. The
 * tests feed it FCM messages built from Bundles and wrapped in FcmMessageParser. The shadow
 * NotificationManager records each post under its tag and id, and the tests read those back: a
 * promotion's title and tap intent, and a channel push's large icon loaded from a local file.
 * Every test grants the notification permission itself, so in the last test only the missing
 * session can stop the post.
 */
package com.mimeza.fromm.fan.push

import testsupport.artiDbDataSource
import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.model.LocalAuthDataModel
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.ReaderApiCallManager
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.chat.ChatRoomRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.ChatRefreshUseCase
import com.mimeza.fromm.domain.fan.handler.InAppBillingHandler
import com.mimeza.fromm.domain.fan.usecases.auth.CheckLoginUseCase
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.fan.handler.AppThemeHandlerImpl
import com.mimeza.fromm.fan.handler.InAppBillingHandlerImpl
import com.mimeza.fromm.fan.manager.GlobalPopupManager
import com.mimeza.fromm.fan.ui.scheme.SchemeProcessActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import links.UrlManager
import notification.NotificationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import push.message.FcmMessageParser
import region.RegionConfigProvider
import testsupport.fanDbDataSource
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * A pushed promotion reaches the delegator (the FCM service's handler) and becomes a notification
 * whose tap opens SchemeProcessActivity with the promotion's link; without a session nothing is posted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushDeliveryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Nothing is served here; the services only need a base address, and the channel test also
     * builds its link from it.
     */
    private val url = "http://localhost:1/"
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(url, emptyList())
    /**
     * Session preferences come from the same providers the app uses, over the test context.
     */
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("push_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    /**
     * The fan and artist databases back the chat room repository that ChatRefreshUseCase uses.
     */
    private val fanDb = fanDbDataSource(DatabaseModule.provideAppDatabase(context))
    private val artiDb = DatabaseModule.provideArtiAppDatabase(context).let {
        artiDbDataSource(it)
    }
    /**
     * The delegator's login check reads the stored session through this repository.
     */
    private val auth = AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(url, emptyList()), appApi,
        preferences, tokenStorage, cache, fanDb)
    private val rooms = ChatRoomRepositoryImpl(cache, appApi, fanDb, artiDb, ReaderApiCallManager(), preferences,
        ArtiDataStoreModule.providePreferencesDataSource(
            ArtiDataStoreModule.providePreferences(context),
            context.getSharedPreferences("push_test_arti_encrypted", Context.MODE_PRIVATE),
            ArtiDataStoreModule.providePreferencesDataStore(context),
        ))
    /**
     * The billing handler is passed as a dagger.Lazy, so it is built only when AppThemeHandlerImpl
     * calls get.
     */
    private val helper = NotificationHelper(context,
        AppThemeHandlerImpl(context, dagger.Lazy<InAppBillingHandler> { InAppBillingHandlerImpl(context) }))
    private val delegator = PushMessageDelegator(helper, ChatRefreshUseCase(rooms), CheckLoginUseCase(auth),
        ExternalLinkLauncher(context, helper, RegionConfigProvider("global"), UrlManager(url)),
        GlobalPopupManager(context, Any()))
    /**
     * The shadow keeps every posted notification so tests can look it up by tag and id.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * RemoteMessage reads its fields from the Bundle. google.message_id becomes the message id,
     * the gcm.n.* keys form the notification part with its title and body, and the remaining keys
     * are plain data.
     */
    private fun promotion() = FcmMessageParser(RemoteMessage(Bundle().apply {
        putString("google.message_id", "promo-1")
        putString("action", "promotion")
        putString("url", "https://example.com/sale")
        putString("gcm.n.e", "1")
        putString("gcm.n.title", "Sale")
        putString("gcm.n.body", "Today only")
    }))

    @Test
    fun aPromotionBecomesANotificationThatOpensTheSchemeActivity() = runBlocking {
        // Granted first so the permission check does not stop the post.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        preferences.setLocalAuth(LocalAuthDataModel(
            LocalAuthDataModel.User("access", "refresh", 3_600_000L, System.currentTimeMillis(), "FAN"),
            LocalAuthDataModel.Resource("signature", "policy", "key", "example.com"),
        ))

        delegator.handlePushMessage(promotion())

        // The post is keyed by the action as tag and the message id's hashCode as id; any other
        // pair returns null.
        val posted = notifications.getNotification("promotion", "promo-1".hashCode())
        // android.title is the extras key under which a Notification keeps its title.
        assertEquals("Sale", posted.extras.getString("android.title"))
        // savedIntent is the Intent wrapped by the shadow PendingIntent, which is what a tap
        // starts.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SchemeProcessActivity::class.java.name, tap.component!!.className)
        // The push's fields reach the activity as a Bundle extra named notification.
        val bundle = tap.getBundleExtra("notification")!!
        assertEquals("promotion", bundle.getString("action"))
        assertEquals("https://example.com/sale", bundle.getString("url"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the image loader decodes the star image
    fun aChatRoomUpdateShowsTheStarImageOfThePush() = runBlocking {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        preferences.setLocalAuth(LocalAuthDataModel(
            LocalAuthDataModel.User("access", "refresh", 3_600_000L, System.currentTimeMillis(), "FAN"),
            LocalAuthDataModel.Resource("signature", "policy", "key", "example.com"),
        ))
        // Writes a small PNG to the cache dir so the push's image is a local file URI and needs no
        // download.
        val star = File(context.cacheDir, "star.png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }

        delegator.handlePushMessage(FcmMessageParser(RemoteMessage(Bundle().apply {
            putString("google.message_id", "channel-1")
            putString("action", "channel")
            putString("channelUrl", "${url}channel/1")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New post")
            putString("gcm.n.image", Uri.fromFile(star).toString())
        })))

        // The post arrives only after the image is handled. The loop polls every 50 ms, idling the
        // main looper so queued work runs, and withTimeout fails the test after ten seconds.
        var posted = notifications.getNotification("channel", "channel-1".hashCode())
        withTimeout(10_000) {
            while (posted == null) { delay(50); shadowOf(Looper.getMainLooper()).idle(); posted = notifications.getNotification("channel", "channel-1".hashCode()) }
        }
        // A large icon shows that the pushed image reached the notification.
        assertNotNull(posted.getLargeIcon())
    }

    @Test
    fun withoutASessionNothingIsPosted() = runBlocking {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // setLocalAuth is not called here, so the login check finds no stored session.
        delegator.handlePushMessage(promotion())

        // Uses the same tag and id as the promotion test, so a post, had there been one, would be
        // found.
        assertNull(notifications.getNotification("promotion", "promo-1".hashCode()))
    }
}
