/*
 * Converts between a JSON object and ConfigBody by handing each of its fifteen values to a
 * sub-adapter that the Moshi instance supplies at construction. fromJson walks the object's
 * members, maps each key to an index through the options table, reads the value into a local, and
 * builds ConfigBody from those locals at the end. toJson writes the same keys in the same order.
 * The options list, the index branches in fromJson and the names in toJson must stay aligned,
 * because a key's position in options is the only link between that key and its property.
 * Sub-adapters are shared by type, so one instance can fill several properties.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.config.AnalyticsBlockListDataModel
import com.mimeza.fromm.data.datasource.network.model.config.BFFGoodbyeTargetsDataModel
import com.mimeza.fromm.data.datasource.network.model.config.ForceUpdateDataModel
import com.mimeza.fromm.data.datasource.network.model.config.LiveSettingDataModel
import com.mimeza.fromm.data.datasource.network.model.config.LogEnabledDataModel
import com.mimeza.fromm.data.datasource.network.model.config.ServiceCheckPopupDataModel
import app.parcelhelpers.HashCombiner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class ConfigBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConfigBody>() {
    /**
     * Index order matters because selectName returns a key's position in this list. For example,
     * "live_setting" is 3 and lands in liveSetting, so inserting a name here shifts every later
     * branch of the when. Keys mix camelCase and snake_case, and several differ from the property
     * they fill, such as "android_log_enabled" for logEnabled.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "fanForceUpdateVersion", "artiForceUpdateVersion", "fromm_store_url", "live_setting",
            "show_marketing_banner", "service_check_popup", "analytics_block_list",
            "arti_latest_version_android",
            "fan_latest_version_android", "show_live_quality_onboarding",
            "show_mention_onboarding_popup_badge", "show_store_redirect_ui", "android_log_enabled",
            "isGlobalMode", "bff_goodbye_targets",
        )

    /**
     * Serves both force-update keys, indices 0 and 1. The last argument is not the JSON key, which
     * comes only from options.
     */
    private val nullableForceUpdateDataModelAdapter: JsonAdapter<ForceUpdateDataModel?> =
        moshi.adapter(ForceUpdateDataModel::class.java, emptySet(), "fanForceUpdateVersion")

    /**
     * One String adapter fills frommStoreUrl, artiLatestVersion and fanLatestVersion, which are
     * indices 2, 7 and 8.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "frommStoreUrl")

    private val nullableLiveSettingDataModelAdapter: JsonAdapter<LiveSettingDataModel?> =
        moshi.adapter(LiveSettingDataModel::class.java, emptySet(), "liveSetting")

    /**
     * javaObjectType asks for java.lang.Boolean rather than primitive boolean, so the adapter's
     * type can carry null. It fills five properties: indices 4, 9, 10, 11 and 13.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showMarketingBanner")

    private val nullableServiceCheckPopupDataModelAdapter: JsonAdapter<ServiceCheckPopupDataModel?> =
        moshi.adapter(ServiceCheckPopupDataModel::class.java, emptySet(), "serviceCheckPopup")

    private val nullableAnalyticsBlockListDataModelAdapter: JsonAdapter<AnalyticsBlockListDataModel?> =
        moshi.adapter(AnalyticsBlockListDataModel::class.java, emptySet(), "analyticsBlockList")

    private val nullableLogEnabledDataModelAdapter: JsonAdapter<LogEnabledDataModel?> =
        moshi.adapter(LogEnabledDataModel::class.java, emptySet(), "logEnabled")

    private val nullableBFFGoodbyeTargetsDataModelAdapter: JsonAdapter<BFFGoodbyeTargetsDataModel?> =
        moshi.adapter(BFFGoodbyeTargetsDataModel::class.java, emptySet(), "bffGoodbyeTargets")

    /**
     * The first argument equals the text's length: 20 characters for GeneratedJsonAdapter plus 12
     * for (ConfigBody) gives 32.
     */
    override fun toString(): String = HashCombiner.sizedString(32, "GeneratedJsonAdapter(ConfigBody)")

    /**
     * Every local starts null and changes only when its key appears, so a missing key leaves null
     * in ConfigBody and no key is required. A repeated key overwrites the earlier value, so the
     * last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): ConfigBody {
        var fanForceUpdateVersion: ForceUpdateDataModel? = null
        var artiForceUpdateVersion: ForceUpdateDataModel? = null
        var frommStoreUrl: String? = null
        var liveSetting: LiveSettingDataModel? = null
        var showMarketingBanner: Boolean? = null
        var serviceCheckPopup: ServiceCheckPopupDataModel? = null
        var analyticsBlockList: AnalyticsBlockListDataModel? = null
        var artiLatestVersion: String? = null
        var fanLatestVersion: String? = null
        var showLiveQualityOnboarding: Boolean? = null
        var showMentionOnboardingPopupBadge: Boolean? = null
        var showStoreRedirectUi: Boolean? = null
        var logEnabled: LogEnabledDataModel? = null
        var isGlobalMode: Boolean? = null
        var bffGoodbyeTargets: BFFGoodbyeTargetsDataModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // On a match selectName consumes the name and returns its index. On -1 the name is
            // still pending, which is why skipName must run before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    // Drops an unknown key with its whole value, nested objects or arrays
                    // included, so extra keys do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                // Whatever the sub-adapter returns, null included, is stored without a check,
                // unlike the required properties in the countries and live-room adapters.
                0 -> fanForceUpdateVersion = nullableForceUpdateDataModelAdapter.fromJson(reader)

                1 -> artiForceUpdateVersion =
                    nullableForceUpdateDataModelAdapter.fromJson(reader)

                2 -> frommStoreUrl = nullableStringAdapter.fromJson(reader)

                3 -> liveSetting = nullableLiveSettingDataModelAdapter.fromJson(reader)

                4 -> showMarketingBanner = nullableBooleanAdapter.fromJson(reader)

                5 -> serviceCheckPopup = nullableServiceCheckPopupDataModelAdapter.fromJson(reader)

                6 -> analyticsBlockList =
                    nullableAnalyticsBlockListDataModelAdapter.fromJson(reader)

                7 -> artiLatestVersion = nullableStringAdapter.fromJson(reader)

                8 -> fanLatestVersion = nullableStringAdapter.fromJson(reader)

                9 -> showLiveQualityOnboarding = nullableBooleanAdapter.fromJson(reader)

                10 -> showMentionOnboardingPopupBadge = nullableBooleanAdapter.fromJson(reader)

                11 -> showStoreRedirectUi = nullableBooleanAdapter.fromJson(reader)

                12 -> logEnabled = nullableLogEnabledDataModelAdapter.fromJson(reader)

                13 -> isGlobalMode = nullableBooleanAdapter.fromJson(reader)

                14 -> bffGoodbyeTargets = nullableBFFGoodbyeTargetsDataModelAdapter.fromJson(reader)
            }
        }
        // The loop stops once hasNext finds no more members. endObject then consumes the closing
        // brace, leaving the reader positioned after this object for any enclosing parse.
        reader.endObject()
        return ConfigBody(
            fanForceUpdateVersion = fanForceUpdateVersion,
            artiForceUpdateVersion = artiForceUpdateVersion,
            frommStoreUrl = frommStoreUrl,
            liveSetting = liveSetting,
            showMarketingBanner = showMarketingBanner,
            serviceCheckPopup = serviceCheckPopup,
            analyticsBlockList = analyticsBlockList,
            artiLatestVersion = artiLatestVersion,
            fanLatestVersion = fanLatestVersion,
            showLiveQualityOnboarding = showLiveQualityOnboarding,
            showMentionOnboardingPopupBadge = showMentionOnboardingPopupBadge,
            showStoreRedirectUi = showStoreRedirectUi,
            logEnabled = logEnabled,
            isGlobalMode = isGlobalMode,
            bffGoodbyeTargets = bffGoodbyeTargets,
        )
    }

    /**
     * A null ConfigBody throws NullPointerException instead of producing JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ConfigBody?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All fifteen keys are written in options order, null properties included. Each null goes
        // to its sub-adapter, and whether the pair then appears depends on that adapter and the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("fanForceUpdateVersion")
        nullableForceUpdateDataModelAdapter.toJson(writer, value_.fanForceUpdateVersion)

        writer.name("artiForceUpdateVersion")
        nullableForceUpdateDataModelAdapter.toJson(writer, value_.artiForceUpdateVersion)

        // Names here must match the options entries exactly, fromm_store_url in this case, or
        // fromJson would skip what toJson wrote.
        writer.name("fromm_store_url")
        nullableStringAdapter.toJson(writer, value_.frommStoreUrl)

        writer.name("live_setting")
        nullableLiveSettingDataModelAdapter.toJson(writer, value_.liveSetting)

        writer.name("show_marketing_banner")
        nullableBooleanAdapter.toJson(writer, value_.showMarketingBanner)

        writer.name("service_check_popup")
        nullableServiceCheckPopupDataModelAdapter.toJson(writer, value_.serviceCheckPopup)

        writer.name("analytics_block_list")
        nullableAnalyticsBlockListDataModelAdapter.toJson(writer, value_.analyticsBlockList)

        writer.name("arti_latest_version_android")
        nullableStringAdapter.toJson(writer, value_.artiLatestVersion)

        writer.name("fan_latest_version_android")
        nullableStringAdapter.toJson(writer, value_.fanLatestVersion)

        writer.name("show_live_quality_onboarding")
        nullableBooleanAdapter.toJson(writer, value_.showLiveQualityOnboarding)

        writer.name("show_mention_onboarding_popup_badge")
        nullableBooleanAdapter.toJson(writer, value_.showMentionOnboardingPopupBadge)

        writer.name("show_store_redirect_ui")
        nullableBooleanAdapter.toJson(writer, value_.showStoreRedirectUi)

        // The JSON key is android_log_enabled while the property is logEnabled. Renaming only one
        // side breaks the round trip.
        writer.name("android_log_enabled")
        nullableLogEnabledDataModelAdapter.toJson(writer, value_.logEnabled)

        writer.name("isGlobalMode")
        nullableBooleanAdapter.toJson(writer, value_.isGlobalMode)

        writer.name("bff_goodbye_targets")
        nullableBFFGoodbyeTargetsDataModelAdapter.toJson(writer, value_.bffGoodbyeTargets)

        // Closes the object opened by beginObject; without this call the writer is left inside an
        // unclosed object.
        writer.endObject()
    }
}
