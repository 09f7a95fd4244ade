/*
 * Turns audio slider events into NavController actions.
 */
package com.mimeza.fromm.feature.mediabox

import androidx.navigation.NavController
import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderNav

internal class AudioSliderNavHandler(
    private val navController: NavController
) : (AudioSliderNav) -> Unit {
    override fun invoke(nav: AudioSliderNav) {
        when (nav) {
            // The single event pops the current destination, leaving the slider; popBackStack's
            // Boolean result is ignored.
            AudioSliderNav -> navController.popBackStack()
        }
    }
}
