package repository

import app.model.MarketingBanner
import app.model.PhoneCountry
import com.mimeza.fromm.data.datasource.network.body.ConfigBody

/**
 * App-wide settings and config that the use cases read and write (the first commit names this
 * interface but lacks it). CommonRepositoryImpl (data layer) implements it.
 */
interface CommonRepository {
    suspend fun fetchAndActivateConfig(isFromSettingsScreen: Boolean)

    fun getAnalyticsBlockedEvents(): List<String>

    suspend fun getCountries(): List<PhoneCountry>

    suspend fun getMarketingBanner(): MarketingBanner?
    fun getConfig(): ConfigBody?

    suspend fun isLatestVersionSkipped(): Boolean

    suspend fun updatePushToken(token: String, deviceId: String, appVersion: String)

    suspend fun updateSkippedVersion()

    suspend fun getMarketingAdExpiryTime(): Long

    suspend fun setMarketingAdExpiryTime(expiryTimeMillis: Long)

    suspend fun getBatteryGuideShown(): Boolean

    suspend fun setBatteryGuideShown(shown: Boolean)

    suspend fun getSavedPushToken(): String

    suspend fun isChinaOptimizationEnabled(): Boolean
}
