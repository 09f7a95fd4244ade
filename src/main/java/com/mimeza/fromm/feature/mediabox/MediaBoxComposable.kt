/*
 * Holds the arguments of one MediaBox call so that a Composer can replay it on the
 * MediaBoxFeatureImpl receiver, with the same tab, room, activity, launcher and back callback.
 */
package com.mimeza.fromm.feature.mediabox

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.fan.ExternalLinkLauncher

// Re-runs MediaBox when its recompose scope restarts.
internal class MediaBoxComposable(
    private val mediaBoxFeatureImpl: MediaBoxFeatureImpl,
    private val tabName: String,
    private val chatRoomId: String,
    private val activity: Activity?,
    private val appFeature: ExternalLinkLauncher,
    private val onClickBack: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = with(mediaBoxFeatureImpl) {
        // The flags come from the stored changed field, and the invoke parameter is not read.
        // OR-ing 1 sets the lowest changed bit, so 4 becomes 5 before updateChangedFlags adjusts
        // the rest.
        MediaBox(
            tabName,
            chatRoomId,
            activity,
            appFeature,
            onClickBack,
            composer,
            updateChangedFlags(this@MediaBoxComposable.changed.or(1)),
        )
    }
}
