/*
 * Switches the launcher icon among a fixed set of app components, downloads a theme's four images
 * to local files, and reports which icon is current. applyAppIcon enables the component matching
 * the chosen AppThemeIcon and disables the others. It then closes the billing connection, sends
 * the user to the home screen and finishes the current task's activities. downloadArtiThemeImages
 * keeps its last download in downloadJob, so a new call cancels the one before it.
 * getCurrentIconIndex reads themeInfo, which callers set from outside; when it is null the DEFAULT
 * index is returned.
 */
package com.mimeza.fromm.fan.handler

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import apptheme.AppThemeHandler
import com.mimeza.fromm.domain.fan.handler.InAppBillingHandler
import com.mimeza.fromm.domain.fan.exceptions.AppThemeException
import com.mimeza.fromm.core.platform.media.MediaBitmapLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.support.AppUtils
import app.theme.AppliedArtiTheme
import app.theme.ArtiThemeDownloadImages
import app.theme.ArtiThemeInfo
import tracker.ActivityTracker
import kotlin.math.absoluteValue

class AppThemeHandlerImpl(
    private val context: Context,
    private val billingHolder: dagger.Lazy<InAppBillingHandler>,
) : AppThemeHandler {

    /**
     * Holds the most recent download so the next call can cancel it. It is never cleared when a
     * download finishes.
     */
    private var downloadJob: Deferred<ArtiThemeDownloadImages>? = null
    /**
     * dagger.Lazy means the billing handler is created only when applyAppIcon first needs to
     * disconnect it.
     */
    private val billingManager get() = billingHolder.get()

    /**
     * Read only by getCurrentIconIndex; a null value, or missing metadata, counts as the DEFAULT
     * icon.
     */
    var themeInfo: AppliedArtiTheme? = null

    /**
     * 앱 아이콘 적용 함수
     * - 이전 아이콘과 새 아이콘이 모두 기본(DEFAULT)이면 컴포넌트 설정을 변경하지 않음
     * - 선택된 아이콘 컴포넌트만 활성화(ENABLED), 나머지는 모두 비활성화(DISABLED)
     * - 일치하는 아이콘이 없으면 기본(DEFAULT) 아이콘을 활성화(ENABLED)
     * - 이후 결제 연결을 종료하고 홈 화면으로 이동
     */
    override fun applyAppIcon(prevIconId: String, iconId: String) {

        // 앱 아이콘 변경 (ComponentName setting)
        if (iconId != AppThemeIcon.DEFAULT.id || prevIconId != AppThemeIcon.DEFAULT.id) {
            // Records whether iconId matched an entry. If it did not, the loop disabled every
            // component, and the DEFAULT component is re-enabled below.
            var iconEnabled = false
            val packageManager = context.packageManager
            AppThemeIcon.entries.forEach {
                var enabledState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED // 컴포넌트 비활성화
                if (it.id == iconId) {
                    iconEnabled = true
                    enabledState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED // 컴포넌트 활성화
                }
                // The class name is the package plus the id, so "icon_2" becomes
                // "com.mimeza.fromm.fan.icon_2". DONT_KILL_APP keeps the process running while the
                // change applies.
                packageManager.setComponentEnabledSetting(
                    ComponentName(
                        "com.mimeza.fromm.fan",
                        "com.mimeza.fromm.fan." + it.id
                    ),
                    enabledState,
                    PackageManager.DONT_KILL_APP
                )
            }

            if (!iconEnabled) {
                packageManager.setComponentEnabledSetting(
                    ComponentName(
                        "com.mimeza.fromm.fan",
                        "com.mimeza.fromm.fan." + AppThemeIcon.DEFAULT.id
                    ),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, // 컴포넌트 활성화
                    PackageManager.DONT_KILL_APP
                )
            }
        }

        // 결제 연결 종료
        billingManager.disconnect()

        // 모든 엑티비티 종료
        val activity = ActivityTracker.currentActivity()
        // Starting HOME and then calling finishAffinity closes this task's activities. If no
        // activity is tracked, both steps are skipped.
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        activity?.startActivity(intent)
        activity?.finishAffinity()
    }

    override suspend fun downloadArtiThemeImages(artiThemeInfo: ArtiThemeInfo): ArtiThemeDownloadImages {
        // Cancels any earlier download before starting the new one.
        downloadJob?.cancel()
        downloadJob = null

        return CoroutineScope(Dispatchers.IO).async {
            val images = mapOf(
                "icon" to artiThemeInfo.iconImage,
                "splash" to artiThemeInfo.splashImage,
                "title_dark" to artiThemeInfo.titleDarkImage,
                "title_light" to artiThemeInfo.titleLightImage
            )

            val fileNames = images.mapValues { (key, url) ->
                val fileName = "${artiThemeInfo.metaData.id.hashCode().absoluteValue}_${key}"
                // For an empty URL nothing is downloaded, but the file name is still returned in
                // the result.
                if(url.isNotEmpty()) {
                    try {
                        // One failed image aborts the whole map with ArtiThemeDownloadFailed.
                        // Images after it are not fetched, and files already written stay on disk.
                        MediaBitmapLoader.loadToFile(context, url, fileName, AppUtils.pathDefault)
                    }catch (e: Exception) { throw AppThemeException.ArtiThemeDownloadFailed }
                }
                fileName
            }
            // The ...Url fields receive the local file names built above, not the source URLs.
            ArtiThemeDownloadImages(
                iconImageUrl = fileNames["icon"] ?: "",
                splashImageUrl = fileNames["splash"] ?: "",
                titleDarkImageUrl = fileNames["title_dark"] ?: "",
                titleLightImageUrl = fileNames["title_light"] ?: ""
            )
        }.also {
            // Stored before await so that a later call can cancel this download while it is still
            // running.
            downloadJob = it
        }.await()
    }

    /**
     * Uses the same names as applyAppIcon, in enum order, so a list position equals
     * AppThemeIcon.index().
     */
    override fun getIconComponents(): ArrayList<ComponentName> {
        return AppThemeIcon.entries.map { iconEnum ->
            ComponentName(
                "com.mimeza.fromm.fan",
                "com.mimeza.fromm.fan.${iconEnum.id}"
            )
        } as ArrayList
    }

    /**
     * An unknown iconId falls back to DEFAULT (index 0). For example, "icon_3" gives 4.
     */
    override fun getCurrentIconIndex(): Int {
        return themeInfo?.metadata?.iconId?.let { iconId ->
            (AppThemeIcon.entries.find { it.id == iconId } ?: AppThemeIcon.DEFAULT).index()
        } ?: AppThemeIcon.DEFAULT.index()
    }

    /**
     * Declaration order defines the indexes: DEFAULT is 0 and ICON_n is n+1. Each id must name a
     * component in the manifest under this package.
     */
    enum class AppThemeIcon(val id: String) {
        DEFAULT("default"),
        ICON_0("icon_0"),
        ICON_1("icon_1"),
        ICON_2("icon_2"),
        ICON_3("icon_3"),
        ICON_4("icon_4"),
        ICON_5("icon_5"),
        ICON_6("icon_6");
        
        fun index(): Int {
            // Equivalent to the ordinal, found by a linear search over entries.
            return entries.indexOf(this)
        }
    }

}
