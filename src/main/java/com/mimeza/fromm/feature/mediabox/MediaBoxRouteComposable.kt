/*
 * Holds the arguments of one MediaBoxRoute call so that a Composer can replay it with the same
 * activity, launcher, audio player, tab, room and back callback.
 */
package com.mimeza.fromm.feature.mediabox

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.core.platform.media.AudioPlayer

// Re-runs MediaBoxRoute when its recompose scope restarts.
internal class MediaBoxRouteComposable(
    private val activity: Activity?,
    private val appFeature: ExternalLinkLauncher,
    private val audioPlayer: AudioPlayer,
    private val tabName: String,
    private val chatRoomId: String,
    private val onClickBack: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * MediaBoxRoute is called with no MediaBoxFeatureImpl receiver. The flags come from the stored
     * changed field, not the parameter, with bit 0 set, so 2 becomes 3.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = MediaBoxRoute(
            activity,
            appFeature,
            audioPlayer,
            tabName,
            chatRoomId,
            onClickBack,
            composer,
            updateChangedFlags(this@MediaBoxRouteComposable.changed.or(1)),
        )
}
