package testsupport

import app.model.MarketingBanner
import app.model.PhoneCountry
import com.mimeza.fromm.data.datasource.network.body.ConfigBody
import repository.CommonRepository

/**
 * CommonRepository in memory, for use cases whose part the backend replacement does not serve: it
 * answers the [countries] and [banner] it is given, keeps the marketing-ad expiry and the
 * battery-guide flag it is told, and answers the rest empty.
 */
class InMemoryCommonRepository(private val countries: List<PhoneCountry> = emptyList(), var banner: MarketingBanner? = null) : CommonRepository {
    var marketingAdExpiryTime = 0L
    var batteryGuideShown = false
    override suspend fun fetchAndActivateConfig(isFromSettingsScreen: Boolean) = Unit
    override fun getAnalyticsBlockedEvents(): List<String> = emptyList()
    override suspend fun getCountries(): List<PhoneCountry> = countries
    override suspend fun getMarketingBanner(): MarketingBanner? = banner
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
