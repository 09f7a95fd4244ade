/*
 * Exposes Firebase Remote Config parameters as typed read-only properties. Each getter queries
 * remoteConfig on every access, so nothing is cached here and values change once new config is
 * activated. Booleans and strings pass straight through. JSON parameters are parsed on each read,
 * and any parse failure falls back to an empty JSONObject, a pair of empty strings, null or an
 * empty list. Both live-stream properties read the same live_setting JSON.
 */
package com.mimeza.fromm.data.datasource.firebase.source

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mimeza.fromm.data.datasource.firebase.model.LiveStreamProfile
import org.json.JSONObject

class RemoteConfigDataSource(private val remoteConfig: FirebaseRemoteConfig) {

    /**
     * getBoolean gives false for a parameter with no value.
     */
    val showLiveQualityOnboarding: Boolean
        get() = remoteConfig.getBoolean(KEY_SHOW_LIVE_QUALITY_ONBOARDING)

    /**
     * An unset parameter reads as an empty string, which JSONObject rejects, so it yields an empty
     * object just as malformed JSON does.
     */
    val startExperiment: JSONObject
        get() = try {
            JSONObject(remoteConfig.getString(KEY_START_EXPERIMENT))
        } catch (e: Throwable) {
            JSONObject()
        }

    val willShowStore: Boolean
        get() = remoteConfig.getBoolean(KEY_WILL_SHOW_STORE)

    val showStoreRedirectUi: Boolean
        get() = remoteConfig.getBoolean(KEY_SHOW_STORE_REDIRECT_UI)

    val storeUrl: String
        get() = remoteConfig.getString(KEY_FROMM_STORE_URL)

    val showMentionOnboardingPopupBadge: Boolean
        get() = remoteConfig.getBoolean(KEY_SHOW_MENTION_ONBOARDING_POPUP_BADGE)

    val marketingBannerInfo: JSONObject
        get() = try {
            JSONObject(remoteConfig.getString(KEY_MARKETING_BANNER_INFO))
        } catch (e: Throwable) {
            JSONObject()
        }

    val experimentMarketingBannerInfo: JSONObject
        get() = try {
            JSONObject(remoteConfig.getString(KEY_EXP_MARKETING_BANNER_INFO))
        } catch (e: Throwable) {
            JSONObject()
        }

    val showMarketingBanner: Boolean
        get() = remoteConfig.getBoolean(KEY_SHOW_MARKETING_BANNER)

    /**
     * optString gives an empty string for a missing title or content, so only an unparseable value
     * replaces both fields at once.
     */
    val serviceCheckPopup : Pair<String, String>
        get() {
            return try {
                JSONObject(remoteConfig.getString(KEY_SERVICE_CHECK_POPUP)).let {
                    val title = it.optString("title")
                    val content = it.optString("content")
                    Pair(title, content)
                }
            } catch (e : Exception) {
                Pair("", "")
            }
        }

    val liveChatSampling : Boolean
        get() = remoteConfig.getBoolean(KEY_LIVE_CHAT_SAMPLING)

    val forcePhoneNum : Boolean
        get() = remoteConfig.getBoolean(KEY_FORCE_PHONE_NUM)

    /**
     * Expects live_setting to hold lowSpec with resolution, keyFrameInterval, frameRate and
     * bitrate; any missing or mistyped field returns null rather than a partial profile.
     */
    val lowSpecProfile: LiveStreamProfile?
        get() {
            try {
                val rootJson = JSONObject(remoteConfig.getString(KEY_LIVE_CONFIG))
                val json = rootJson.getJSONObject(KEY_LOW_SPEC_PROFILE)

                val resolution = json.getString(KEY_RESOLUTION)
                val iFrameInterval = json.getInt(KEY_KEY_FRAME_INTERVAL)
                val fps = json.getInt(KEY_FPS)
                val bitrate = json.getInt(KEY_BITRATE)
                // Arguments are positional with frameRate before keyFrameInterval, so
                // {resolution:"720p", keyFrameInterval:2, frameRate:30, bitrate:2000000} becomes
                // LiveStreamProfile("720p", 30, 2, 2000000).
                return LiveStreamProfile(resolution, fps, iFrameInterval, bitrate)
            } catch (e: Throwable) {
                return null
            }
        }

    /**
     * Unlike analyticsBlockList, a failure partway through the array discards the entries read so
     * far and returns an empty list.
     */
    val lowSpecTargets: List<String>
        get() {
            return try {
                JSONObject(remoteConfig.getString(KEY_LIVE_CONFIG))
                    .getJSONArray(KEY_LOW_SPEC_TARGET)
                    .run {
                        val list = mutableListOf<String>()
                        val size = this.length()
                        for (i in 0 until size) {
                            this.getString(i).let(list::add)
                        }
                        return@run list
                    }
            } catch (e: Throwable) {
                emptyList()
            }
        }

    val latestUpdateVersion: String
        get() = remoteConfig.getString(KEY_LATEST_VERSION)

    /**
     * Reads the events array of analytics_block_list, so {"events":["a","b"]} gives [a, b]; an
     * unset parameter fails to parse, prints the stack trace and returns an empty list.
     */
    val analyticsBlockList: List<String>
        get() {
            // Entries read before a parse failure are still returned.
            val list = mutableListOf<String>()
            return try {
                JSONObject(remoteConfig.getString("analytics_block_list"))
                    .getJSONArray("events")
                    .let { json ->
                        json.length().let {
                            for(i in  0 until it) {
                                list.add(json.getString(i))
                            }
                        }
                    }

                return list
            } catch (e: Throwable) {
                e.printStackTrace()
                return list
            }
        }

    /**
     * Remote Config parameter names; editing a string changes which server-side parameter is read,
     * and the property then sees the static default (false or an empty string) until that
     * parameter exists.
     */
    companion object {
        private const val KEY_SHOW_LIVE_QUALITY_ONBOARDING = "show_live_quality_onboarding"
        private const val KEY_WILL_SHOW_STORE = "will_show_store"
        private const val KEY_START_EXPERIMENT = "start_experiment"
        private const val KEY_SHOW_STORE_REDIRECT_UI = "show_store_redirect_ui"
        private const val KEY_FROMM_STORE_URL = "fromm_store_url"
        private const val KEY_SHOW_MENTION_ONBOARDING_POPUP_BADGE =
            "show_mention_onboarding_popup_badge"
        private const val KEY_MARKETING_BANNER_INFO = "marketing_banner_info"
        private const val KEY_EXP_MARKETING_BANNER_INFO = "experiment_marketing_banner_info"
        private const val KEY_SHOW_MARKETING_BANNER = "show_marketing_banner"
        private const val KEY_SERVICE_CHECK_POPUP = "service_check_popup"
        private const val KEY_LIVE_CHAT_SAMPLING = "live_chat_sampling"
        private const val KEY_FORCE_PHONE_NUM = "force_phone_num"

        /**
         * The deprecated keys address the nested live_setting JSON and are still read by
         * lowSpecProfile and lowSpecTargets.
         */
        @Deprecated("")
        private const val KEY_LIVE_CONFIG = "live_setting"

        @Deprecated("")
        private const val KEY_LOW_SPEC_PROFILE = "lowSpec"

        @Deprecated("")
        private const val KEY_LOW_SPEC_TARGET = "lowSpecTarget"

        @Deprecated("")
        private const val KEY_RESOLUTION = "resolution"

        @Deprecated("")
        private const val KEY_KEY_FRAME_INTERVAL = "keyFrameInterval"

        @Deprecated("")
        private const val KEY_FPS = "frameRate"

        @Deprecated("")
        private const val KEY_BITRATE = "bitrate"

        private const val KEY_LATEST_VERSION = "latest_version"
    }

}
