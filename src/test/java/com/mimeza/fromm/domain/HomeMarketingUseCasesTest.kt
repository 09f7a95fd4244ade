package com.mimeza.fromm.domain

import app.model.MarketingBanner
import app.model.PhoneCountry
import com.mimeza.fromm.data.datasource.network.body.ConfigBody
import com.mimeza.fromm.domain.fan.usecases.home.SetBatteryGuideShownUseCase
import com.mimeza.fromm.domain.fan.usecases.home.SetMarketingAdExpiryTimeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import repository.CommonRepository
import java.util.concurrent.TimeUnit

/**
 * The home screen's marketing-ad expiry and battery-guide flag. The repository here is a fake in
 * memory: CommonRepositoryImpl (data layer) does not compile yet and lacks these members.
 */
class HomeMarketingUseCasesTest {

    private class InMemoryCommonRepository : CommonRepository {
        var marketingAdExpiryTime = 0L
        var batteryGuideShown = false
        override suspend fun fetchAndActivateConfig(isFromSettingsScreen: Boolean) = Unit
        override fun getAnalyticsBlockedEvents(): List<String> = emptyList()
        override suspend fun getCountries(): List<PhoneCountry> = emptyList()
        override suspend fun getMarketingBanner(): MarketingBanner? = null
        override fun getConfig(): ConfigBody? = null
        override suspend fun isLatestVersionSkipped(): Boolean = false
        override suspend fun updatePushToken(token: String, deviceId: String, appVersion: String) = Unit
        override suspend fun updateSkippedVersion() = Unit
        override suspend fun getMarketingAdExpiryTime(): Long = marketingAdExpiryTime
        override suspend fun setMarketingAdExpiryTime(expiryTimeMillis: Long) { marketingAdExpiryTime = expiryTimeMillis }
        override suspend fun getBatteryGuideShown(): Boolean = batteryGuideShown
        override suspend fun setBatteryGuideShown(shown: Boolean) { batteryGuideShown = shown }
        override suspend fun getSavedPushToken(): String = ""
        override suspend fun isChinaOptimizationEnabled(): Boolean = false
    }

    @Test
    fun closingTheMarketingAdHidesItForThirtyDaysWithoutIntOverflow() = runBlocking {
        val repository = InMemoryCommonRepository()
        val before = System.currentTimeMillis()
        SetMarketingAdExpiryTimeUseCase(repository)()
        val after = System.currentTimeMillis()

        val thirtyDays = TimeUnit.DAYS.toMillis(30)
        assertTrue(repository.marketingAdExpiryTime >= before + thirtyDays)
        assertTrue(repository.marketingAdExpiryTime <= after + thirtyDays)
        // Still hidden a day before the end, shown again once the thirty days are over.
        assertTrue(repository.getMarketingAdExpiryTime() > after + thirtyDays - TimeUnit.DAYS.toMillis(1))
        assertTrue(repository.getMarketingAdExpiryTime() < after + thirtyDays + 1)
    }

    @Test
    fun theBatteryGuideIsMarkedShownAndStaysSo() = runBlocking {
        val repository = InMemoryCommonRepository()
        val useCase = SetBatteryGuideShownUseCase(repository)
        useCase()
        useCase()
        assertEquals(true, repository.getBatteryGuideShown())
    }
}
