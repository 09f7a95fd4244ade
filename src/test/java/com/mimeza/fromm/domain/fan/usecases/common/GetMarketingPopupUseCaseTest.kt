package com.mimeza.fromm.domain.fan.usecases.common

import testsupport.InMemoryCommonRepository
import app.model.MarketingBanner
import com.mimeza.fromm.domain.fan.usecases.home.SetMarketingAdExpiryTimeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The older home's marketing popup: the operator's banner, hidden while the marketing ad's expiry
 * (set by the popup's and the launch ads' "don't show") lies ahead. The repository is a fake in
 * memory, as in HomeMarketingUseCasesTest.
 */
class GetMarketingPopupUseCaseTest {
    private val banner = MarketingBanner("https://example.com/sale", "https://example.com/sale.png", null)

    @Test
    fun theBannerShowsUntilTheFanSaysDontShowThenStaysHiddenUntilTheExpiryPasses() = runBlocking {
        val repository = InMemoryCommonRepository(banner = banner)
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
        assertNull(GetMarketingPopupUseCase(InMemoryCommonRepository())())
    }
}
