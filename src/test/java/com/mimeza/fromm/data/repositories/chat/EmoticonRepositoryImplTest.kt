/*
 * Checks that EmoticonRepositoryImpl stores and reads downloaded emoticon packs in the fan or
 * artist database according to the API cache's userLevel at the time of each call. The test holds
 * both Room databases, a backend server and a Retrofit client. It switches cache.userLevel between
 * calls to steer the repository to one database or the other. A null level, or a level other than
 * FAN or ARTI, makes the repository throw instead of touching either database.
 */
package com.mimeza.fromm.data.repositories.chat

import android.app.Application
import app.chat.model.EmoticonItem
import backend.BackendServer
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.domain.fan.exceptions.ChatException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Downloaded emoticons live in the database of the signed-in user's level (the API cache's FAN/ARTI). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmoticonRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    /**
     * Starts with no level, so each test must set the one it needs before reading or saving.
     */
    private val cache = ApiCacheDataSource().apply { userLevel = null }
    private val fanDb = DatabaseModule.provideAppDatabase(context)
    private val artiDb = DatabaseModule.provideArtiAppDatabase(context)
    private val repository = EmoticonRepositoryImpl(
        cache,
        FanDbDataSource(fanDb, DaoModule.provideArtiThemeDao(fanDb), DaoModule.provideMessageDao(fanDb),
            DaoModule.provideFanChatRoomDao(fanDb), DaoModule.provideFanEmoticonDao(fanDb)),
        ArtiDbDataSource(artiDb, DaoModule.provideArtiMessageDao(artiDb), DaoModule.provideArtiChatRoomDao(artiDb),
            DaoModule.provideTranslationDao(artiDb), DaoModule.provideArtiEmoticonDao(artiDb), DaoModule.provideThemeDao(artiDb)),
        RetrofitFactory.buildApiService<AppApiService>(server.url(), listOf(HeaderInterceptor(TokenStorage(), "1.0"))),
    )

    @After
    fun stop() {
        // Stops the backend server that the field initializer started for this test instance.
        server.stop()
        cache.userLevel = null
    }

    /**
     * Builds an item whose image is the id plus .webp, at the given order; every other field is
     * fixed.
     */
    private fun item(id: String, order: Int) = EmoticonItem(id, "other", "$id.webp", null, false, order)

    @Test
    fun aDownloadedPackIsReadBackFromTheLevelsOwnDatabaseHighestOrderFirst() = runBlocking {
        cache.userLevel = UserLevel.FAN
        // Saved with orders 1, 3, 2, so the read-back order can only come from sorting, not from
        // insertion order.
        repository.saveDownloadedEmoticon("pack-1", listOf(item("a", 1), item("b", 3), item("c", 2)))

        assertTrue(repository.isEmoticonPackDownloaded("pack-1"))
        val items = repository.getEmoticonItems("pack-1")
        // Sorted by order descending: b (3), c (2), a (1).
        assertEquals(listOf("b", "c", "a"), items.map { it.id })
        // Items are stored under the pack they were downloaded with; the file name is the image.
        assertEquals("pack-1", items.first().packId)
        assertEquals("b.webp", items.first().image)

        // The artist's database doesn't see the fan's download.
        cache.userLevel = UserLevel.ARTI
        // Switching to ARTI after the save makes the same call look in the artist database, which
        // holds no pack-1.
        assertFalse(repository.isEmoticonPackDownloaded("pack-1"))
    }

    @Test
    fun withoutAFanOrArtistLevelTheDownloadsCannotBeRead() = runBlocking {
        try {
            repository.isEmoticonPackDownloaded("pack-1")
            // AssertionError is not a ChatException, so it escapes the catch below and fails the
            // test when no exception was thrown.
            throw AssertionError("read without a level")
        } catch (e: ChatException.UserLevelIsNull) {
        }
        // A non-null level other than FAN or ARTI yields a different exception than a null level.
        cache.userLevel = UserLevel.MANAGER
        try {
            repository.saveDownloadedEmoticon("pack-1", listOf(item("a", 1)))
            throw AssertionError("saved for a manager")
        } catch (e: ChatException.UserLevelNotMatched) {
        }
    }
}
