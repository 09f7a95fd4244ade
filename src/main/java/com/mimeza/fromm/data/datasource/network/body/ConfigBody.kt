package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.config.AnalyticsBlockListDataModel
import com.mimeza.fromm.data.datasource.network.model.config.BFFGoodbyeTargetsDataModel
import com.mimeza.fromm.data.datasource.network.model.config.ForceUpdateDataModel
import com.mimeza.fromm.data.datasource.network.model.config.LiveSettingDataModel
import com.mimeza.fromm.data.datasource.network.model.config.LogEnabledDataModel
import com.mimeza.fromm.data.datasource.network.model.config.ServiceCheckPopupDataModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The app configuration; every entry is optional and several go by snake_case names on the wire.
 */
@JsonClass(generateAdapter = true)
data class ConfigBody(
    val fanForceUpdateVersion: ForceUpdateDataModel?,
    val artiForceUpdateVersion: ForceUpdateDataModel?,
    @Json(name = "fromm_store_url") val frommStoreUrl: String?,
    @Json(name = "live_setting") val liveSetting: LiveSettingDataModel?,
    @Json(name = "show_marketing_banner") val showMarketingBanner: Boolean?,
    @Json(name = "service_check_popup") val serviceCheckPopup: ServiceCheckPopupDataModel?,
    @Json(name = "analytics_block_list") val analyticsBlockList: AnalyticsBlockListDataModel?,
    @Json(name = "arti_latest_version_android") val artiLatestVersion: String?,
    @Json(name = "fan_latest_version_android") val fanLatestVersion: String?,
    @Json(name = "show_live_quality_onboarding") val showLiveQualityOnboarding: Boolean?,
    @Json(name = "show_mention_onboarding_popup_badge") val showMentionOnboardingPopupBadge: Boolean?,
    @Json(name = "show_store_redirect_ui") val showStoreRedirectUi: Boolean?,
    @Json(name = "android_log_enabled") val logEnabled: LogEnabledDataModel?,
    val isGlobalMode: Boolean?,
    @Json(name = "bff_goodbye_targets") val bffGoodbyeTargets: BFFGoodbyeTargetsDataModel?,
)
