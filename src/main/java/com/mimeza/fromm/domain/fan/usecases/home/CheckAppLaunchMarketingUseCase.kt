/*
 * Decides at app launch which home prompts to show: the battery guide, the phone-number or
 * marketing-consent ad, the marketing banner, and the favorites-edit and phone-change navigation.
 * invoke reads the friends, fan profile, ad expiry time and config from the repositories one after
 * another. It then combines them into one Result.
 */
package com.mimeza.fromm.domain.fan.usecases.home

import android.os.PowerManager
import app.model.MarketingBanner
import repository.ArtiRepository
import repository.CommonRepository
import repository.FanRepository
import com.mimeza.fromm.fan.handler.DeviceInfoHandler
import region.Region
import region.RegionConfigProvider
import javax.inject.Inject

class CheckAppLaunchMarketingUseCase @Inject constructor(
    private val commonRepository: CommonRepository,
    private val fanRepository: FanRepository,
    private val artiRepository: ArtiRepository,
    private val regionConfigProvider: RegionConfigProvider,
    private val deviceInfoHandler: DeviceInfoHandler
) {
    suspend operator fun invoke(): Result {
        // The favorites-edit prompt is true only when all three friend lists are empty and the
        // stored edited-favorite flag is false.
        val editFavoriteStars = artiRepository.getFriends().let {
            // 친구가 있으면 즐겨찾기 편집 안내를 띄우지 않음.
            if (it.bestFriends.isNotEmpty() || it.normalFriends.isNotEmpty() || it.favoriteStars.isNotEmpty()) {
                false
            } else {
                !artiRepository.getEditedFavoriteStarShown()
            }
        }

        val fanInfo = fanRepository.getFanProfile(false, false)
        // The phone counts as available only when both the nickname and the phone number are
        // non-empty. For example, a nickname with an empty phone number sets navigateToPhone to
        // true.
        val isPhoneNumberAvailable = fanInfo.nickname.isNotEmpty() && fanInfo.phoneNumber.isNotEmpty()
        val navigateToPhoneNumberChange = !isPhoneNumberAvailable

        // Ads become eligible once the stored epoch-millis expiry is in the past.
        val isMarketingAdExpired = commonRepository.getMarketingAdExpiryTime() < System.currentTimeMillis()
        // 옵션 없을 시 기본값은 배너 표시.
        val showMarketingBanner = commonRepository.getConfig()?.showMarketingBanner ?: true
        // When the banner is disabled, it is never fetched and is passed on as null.
        val marketingBanner = if (showMarketingBanner) commonRepository.getMarketingBanner() else null

        // phoneNumAd and marketingAgreeAd split on isPhoneNumberAvailable, so they are never both
        // true. Both stay false until the ad expiry has passed.
        return Result(
            battery = when (regionConfigProvider.region) {
                // The !! throws if no PowerManager service is returned. The prompt is true while
                // the app is not exempt from battery optimizations.
                Region.CHINA -> !(deviceInfoHandler.context.getSystemService(PowerManager::class.java)!!.isIgnoringBatteryOptimizations(deviceInfoHandler.context.packageName))
                Region.GLOBAL -> !commonRepository.getBatteryGuideShown()
            },
            phoneNumAd = isMarketingAdExpired && !isPhoneNumberAvailable,
            marketingAgreeAd = isMarketingAdExpired && isPhoneNumberAvailable && !fanInfo.marketingAgreed,
            marketingBanner = marketingBanner,
            navigateToFavorite = editFavoriteStars,
            navigateToPhone = navigateToPhoneNumberChange
        )
    }

    data class Result(
        val battery: Boolean,
        val phoneNumAd: Boolean,
        val marketingAgreeAd: Boolean,
        val marketingBanner: MarketingBanner?,
        val navigateToFavorite: Boolean,
        val navigateToPhone: Boolean,
    )
}
