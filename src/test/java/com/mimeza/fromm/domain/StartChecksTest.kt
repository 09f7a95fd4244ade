/*
 * Runs the splash's two checks, NetworkStatusUseCase and GetAuthStatusUseCase, under Robolectric
 * against the backend replacement that BackendTest provides. The first test changes the server's
 * forced-update version for "fan" between calls and watches the status change. The second test
 * signs up through AuthRepositoryImpl so that a session is stored, then checks that the auth
 * status renews that session. The renewed session replaces the stored one.
 */
package com.mimeza.fromm.domain

import testsupport.BackendTest
import testsupport.fanDbDataSource
import android.app.Application
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.auth.AutoLoginSuccess
import com.mimeza.fromm.domain.fan.usecases.auth.AutoLoginUnknown
import com.mimeza.fromm.domain.fan.usecases.auth.GetAuthStatusUseCase
import com.mimeza.fromm.domain.fan.usecases.common.CurrentVersionParam
import com.mimeza.fromm.domain.fan.usecases.common.NetworkNoConnection
import com.mimeza.fromm.domain.fan.usecases.common.NetworkStatusUseCase
import com.mimeza.fromm.domain.fan.usecases.common.NetworkUnavailable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * The splash's two checks against the backend replacement: the config's forced update, and the
 * stored session renewed on start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartChecksTest : BackendTest("start_test") {
    /**
     * Runs after the base class is built and before the fields below. Neither test starts from a
     * user level or config left in cache.
     */
    init {
        cache.userLevel = null
        cache.config = null
    }

    /**
     * Built on a fresh app database; the fan store handed to the repository below wraps it.
     */
    private val database = DatabaseModule.provideAppDatabase(context)
    /**
     * The auth service is a real Retrofit client aimed at the server's URL with no interceptors.
     * The other parts come from BackendTest.
     */
    private val authRepository = AuthRepositoryImpl(
        RetrofitFactory.buildApiService<AuthApiService>(server.url(), emptyList()),
        appApi,
        preferences,
        tokenStorage,
        cache,
        fanDbDataSource(database),
    )

    @Test
    fun aVersionBelowTheForcedUpdateMustUpdateAndOtherwiseNothingBlocks() = runBlocking {
        // With no forced-update version set, nothing blocks, which this use case reports as
        // NetworkNoConnection.
        val status = NetworkStatusUseCase(common)
        assertEquals(NetworkNoConnection, status(CurrentVersionParam()))

        // 1.41.0 is above the app's version, so the user must update: NetworkUnavailable.
        server.forceUpdateVersion["fan"] = "1.41.0"
        assertEquals(NetworkUnavailable, status(CurrentVersionParam()))

        // 1.40.1 does not block, so the app's version is at least 1.40.1.
        server.forceUpdateVersion["fan"] = "1.40.1"
        assertEquals(NetworkNoConnection, status(CurrentVersionParam()))
    }

    @Test
    fun withoutAStoredSessionTheUserSignsInAndAStoredOneIsRenewed() = runBlocking {
        val authStatus = GetAuthStatusUseCase(authRepository)
        // No session is stored yet, so the status is unknown and the user signs in.
        assertEquals(AutoLoginUnknown, authStatus())

        // Stores a session; the random UUID keeps this argument different on every run.
        val signedUp = authRepository.signUp("start@example.com", "secret-1", UUID.randomUUID().toString(), "fan", true, "", 2000)
        // The cast fails the test if the status is anything other than a success.
        val renewed = authStatus() as AutoLoginSuccess

        // The renewal gives a new session, which replaces the stored one.
        val stored = authRepository.getSession()!!
        assertEquals(stored.resource, renewed.resource)
        // The stored refresh token differs from the sign-up one, so renewal wrote a new session
        // over the old.
        assertNotEquals(signedUp.user.refreshToken, stored.user.refreshToken)
    }
}
