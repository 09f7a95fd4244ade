/*
 * Serves app-wide data by combining AppApiService calls with a cache data source and two
 * preference data sources. Each network response goes through toResult with an error converter
 * specific to its endpoint. The result is then either stored in the cache (config, countries) or
 * mapped to a domain model. getConfig, getAnalyticsBlockedEvents, isLatestVersionSkipped and
 * updateSkippedVersion return only their defaults until fetchAndActivateConfig has cached a
 * config. The remaining getters and setters pass straight through to the preference sources.
 */
package com.mimeza.fromm.data.repositories.subscription

import com.mimeza.fromm.data.datasource.datastore.FanPersistentPreferenceDataSource
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.body.BannersPickError
import com.mimeza.fromm.data.datasource.network.body.ConfigBody
import com.mimeza.fromm.data.datasource.network.body.ConfigError
import com.mimeza.fromm.data.datasource.network.body.CountriesError
import com.mimeza.fromm.data.datasource.network.body.UpdatePushTokenError
import com.mimeza.fromm.data.datasource.network.body.UpdatePushTokenRequest
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import app.model.MarketingBanner
import app.model.PhoneCountry
import repository.CommonRepository

class CommonRepositoryImpl(
    private val frommApiService: AppApiService,
    val preferenceDataSource: FanSessionPreferenceDataSource,
    private val persistentPreferenceDataSource: FanPersistentPreferenceDataSource,
    private val cacheDataSource: ApiCacheDataSource,
    private val tokenStorage: TokenStorage,
) : CommonRepository {

    /**
     * A success replaces the cached config. A failure returns silently and keeps any previously
     * cached config, so callers cannot tell the two outcomes apart.
     */
    override suspend fun fetchAndActivateConfig(isFromSettingsScreen: Boolean) {
        val apiResult = frommApiService.getConfig(isFromSettingsScreen)

        val configResult =
            apiResult.toResult(errorConvertor = ConfigError.Companion::convert)

        when (configResult) {
            is ApiResult.Success -> cacheDataSource.config = configResult.data!!
            is ApiResult.Failure -> {
                return
            }
        }
    }

    /**
     * Falls back to an empty list when no config is cached or the config has no block list.
     */
    override fun getAnalyticsBlockedEvents(): List<String> {
        return cacheDataSource.config?.analyticsBlockList?.events
            ?: emptyList()
    }

    override suspend fun getCountries(): List<PhoneCountry> {
        // A cached country list short-circuits the network call.
        cacheDataSource.countryDataModels?.let { countries ->
            cacheDataSource.countryDataModels = countries
            return countries.map {
                PhoneCountry(it.name, it.phoneCountryCode, it.phoneCountryCodeNumber)
            }
        }
        val countriesResult = frommApiService.getCountries()
            .toResult(
                errorConvertor = CountriesError.Companion::convert
            )
        when (val result = countriesResult) {
            is ApiResult.Failure -> {
                // An UnExpectedError is rethrown as a plain Exception carrying its message, so
                // callers must be prepared to catch it.
                when (val error = result.error) {
                    is CountriesError.UnExpectedError -> {
                        throw Exception(error.message)
                    }
                }
            }

            is ApiResult.Success -> {
                // A successful list is cached before it is mapped, so later calls are answered
                // from the cache.
                val countries = result.data!!.countries
                cacheDataSource.countryDataModels = countries
                return countries.map {
                    PhoneCountry(it.name, it.phoneCountryCode, it.phoneCountryCodeNumber)
                }
            }
        }
    }

    /** The config last fetched by fetchAndActivateConfig; null until one is cached. */
    override fun getConfig(): ConfigBody? = cacheDataSource.config

    override suspend fun getMarketingBanner(): MarketingBanner? {
        // Requests the banner for the friend-list top slot. A failure, an empty body or a missing
        // banner all give null.
        val bannerResult = frommApiService.getBannersPick(
            type = "friend_list_page_top"
        ).toResult(
            errorConvertor = BannersPickError.Companion::convert
        )
        return when (bannerResult) {
            is ApiResult.Success -> {
                bannerResult.data?.banner?.let {
                    // Only the overseas variants of the link and the image are used, read through
                    // their value properties.
                    MarketingBanner(
                        clickUrl = it.linkUrlOverseas.value,
                        imageUrl = it.imageOverseas.value,
                        backgroundColor = it.backgroundColor
                    )
                }
            }

            is ApiResult.Failure -> null
        }
    }

    /**
     * Returns false when no config is cached. Otherwise it is true only if the stored skipped
     * version equals the latest version in the config. For example, if both are 2 it returns true,
     * and once the config reports 3 it returns false.
     */
    override suspend fun isLatestVersionSkipped(): Boolean {
        val latestVersion = cacheDataSource.config?.fanLatestVersion ?: return false
        val skippedVersion = persistentPreferenceDataSource.getSkippedVersion()
        return skippedVersion == latestVersion
    }

    override suspend fun updatePushToken(token: String, deviceId: String, appVersion: String) {
        // Any throwable raised in this block is caught and printed, so no error reaches the
        // caller. The converted result is not used.
        try {
            // Skip the update while no user is signed in
            if (tokenStorage.accessToken.isNullOrBlank()) return
            // The from field is fixed to android, and the app version is sent in the vendor field.
            val request = UpdatePushTokenRequest(
                token = token,
                from = "android",
                deviceId = deviceId,
                vendor = appVersion
            )
            frommApiService.updatePushToken(request)
                .toResult(
                    errorConvertor = UpdatePushTokenError.Companion::convert
                )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override suspend fun updateSkippedVersion() {
        // Does nothing when no config is cached. Otherwise it stores the current latest version as
        // skipped, which makes isLatestVersionSkipped return true until the config reports a
        // different version.
        val latestVersion = cacheDataSource.config?.fanLatestVersion ?: return
        persistentPreferenceDataSource.setSkippedVersion(latestVersion)
    }

    /**
     * The accessors from here down delegate directly: the ad expiry, the battery guide flag and
     * the push token use the session preferences, and the China optimization flag uses the
     * persistent preferences.
     */
    override suspend fun getMarketingAdExpiryTime(): Long = preferenceDataSource.getMarketingAdExpiryTime()

    override suspend fun setMarketingAdExpiryTime(expiryTimeMillis: Long) = preferenceDataSource.setMarketingAdExpiryTime(expiryTimeMillis)

    override suspend fun getBatteryGuideShown(): Boolean = preferenceDataSource.getBatteryGuideShown()

    override suspend fun setBatteryGuideShown(shown: Boolean) = preferenceDataSource.setBatteryGuideShown(shown)

    override suspend fun getSavedPushToken(): String = preferenceDataSource.getPushToken()

    override suspend fun isChinaOptimizationEnabled(): Boolean = persistentPreferenceDataSource.isChinaOptimizationEnabled()
}
