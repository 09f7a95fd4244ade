package com.mimeza.fromm.domain

import testsupport.InMemoryCommonRepository
import com.mimeza.fromm.domain.fan.usecases.home.SetBatteryGuideShownUseCase
import com.mimeza.fromm.domain.fan.usecases.home.SetMarketingAdExpiryTimeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

/**
 * The home screen's marketing-ad expiry and battery-guide flag. The repository here is a fake in
 * memory: CommonRepositoryImpl (data layer) does not compile yet and lacks these members.
 */
class HomeMarketingUseCasesTest {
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
