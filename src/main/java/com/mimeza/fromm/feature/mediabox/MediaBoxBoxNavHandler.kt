/*
 * Routes media box events. Back goes to the caller's onClickBack, while audio and image events
 * open the slider routes declared in MediaBoxNavGraph with baseTime as a query argument.
 */
package com.mimeza.fromm.feature.mediabox

import androidx.navigation.NavController
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxAudioSliderNav
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxBackNav
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxImageSliderNav
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxNav

internal class MediaBoxBoxNavHandler(
    private val onClickBack: () -> Unit,
    private val navController: NavController
) : (MediaBoxNav) -> Unit {
    override fun invoke(nav: MediaBoxNav) {
        when (nav) {
            // The route strings must match MediaBoxNavGraph's patterns. For example, an image
            // event with baseTime 42 navigates to "image-slider?baseTime=42", and the slider reads
            // it back with toLong.
            MediaBoxBackNav -> onClickBack()
            is MediaBoxAudioSliderNav -> navController.navigate("audio-slider?baseTime=${nav.baseTime}")
            is MediaBoxImageSliderNav -> navController.navigate("image-slider?baseTime=${nav.baseTime}")
            else -> Unit
        }
    }
}
