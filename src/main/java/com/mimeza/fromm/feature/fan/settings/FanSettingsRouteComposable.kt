/*
 * Stores every argument of one FanSettingsRoute call, including its changed and default flags, so
 * that call can be replayed later through the (Composer, Int) function type.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.fan.ExternalLinkLauncher
import features.FanProfileFeature
import urls.UrlManager
import android.app.Activity

// Re-runs FanSettingsRoute with the captured arguments when its scope restarts.
class FanSettingsRouteComposable(
    private val activity: Activity,
    private val appFeature: ExternalLinkLauncher,
    private val fanProfileFeature: FanProfileFeature,
    private val urlManager: UrlManager,
    private val showDialog: (Dialog) -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming Int is ignored. The flags come from the stored changed value with bit 0 forced
     * on (0 becomes 1, 6 becomes 7), passed through updateChangedFlags, while default is forwarded
     * as stored.
     */
    override fun invoke(composable: Composer, int: Int) {
        FanSettingsRoute(
            activity,
            appFeature,
            fanProfileFeature,
            urlManager,
            showDialog,
            composable,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
