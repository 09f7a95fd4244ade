/*
 * Back action for the media detail screen; it returns to the previous destination with navigateUp.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController

internal class MediaDetailCloseAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
