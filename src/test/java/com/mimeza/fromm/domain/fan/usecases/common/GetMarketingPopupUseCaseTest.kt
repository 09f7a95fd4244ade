package com.mimeza.fromm.domain.fan.usecases.common

import app.model.MarketingBanner
import app.model.PhoneCountry
import com.mimeza.fromm.data.datasource.network.body.ConfigBody
import com.mimeza.fromm.domain.fan.usecases.home.SetMarketingAdExpiryTimeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import repository.CommonRepository

/**
 * The older home's marketing popup: the operator's banner, hidden while the marketing ad's expiry
 * (set by the popup's and the launch ads' "don't show") lies ahead. The repository is a fake in
 * memory, as in HomeMarketingUseCasesTest.
 */
class GetMarketingPopupUseCaseTest {

    private class InMemoryCommonRepository(var banner: MarketingBanner?) : CommonRepository {
        var marketingAdExpiryTime = 0L
        override suspend fun fetchAndActivateConfig(isFromSettingsScreen: Boolean) = Unit
        override fun getAnalyticsBlockedEvents(): List<String> = emptyList()
        override suspend fun getCountries(): List<PhoneCountry> = emptyList()
        override suspend fun getMarketingBanner(): MarketingBanner? = banner
        override fun getConfig(): ConfigBody? = null
        override suspend fun isLatestVersionSkipped(): Boolean = false
        override suspend fun updatePushToken(token: String, deviceId: String, appVersion: String) = Unit
        override suspend fun updateSkippedVersion() = Unit
        override suspend fun getMarketingAdExpiryTime(): Long = marketingAdExpiryTime
        override suspend fun setMarketingAdExpiryTime(expiryTimeMillis: Long) { marketingAdExpiryTime = expiryTimeMillis }
        override suspend fun getBatteryGuideShown(): Boolean = false
        override suspend fun setBatteryGuideShown(shown: Boolean) = Unit
        override suspend fun getSavedPushToken(): String = ""
        override suspend fun isChinaOptimizationEnabled(): Boolean = false
    }

    private val banner = MarketingBanner("https://example.com/sale", "https://example.com/sale.png", null)

    @Test
    fun theBannerShowsUntilTheFanSaysDontShowThenStaysHiddenUntilTheExpiryPasses() = runBlocking {
        val repository = InMemoryCommonRepository(banner)
        val useCase = GetMarketingPopupUseCase(repository)
        assertEquals(banner, useCase())

        SetMarketingAdExpiryTimeUseCase(repository)()
        assertNull(useCase())

        // An expiry that has come (equal to or before now) lets it show again.
        repository.marketingAdExpiryTime = System.currentTimeMillis()
        assertEquals(banner, useCase())
    }

    @Test
    fun withoutABannerThereIsNoPopup() = runBlocking {
        assertNull(GetMarketingPopupUseCase(InMemoryCommonRepository(null))())
    }
}
