/*
 * Declares the url argument of the image route as a string navigation type.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object UrlArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
    }
}
