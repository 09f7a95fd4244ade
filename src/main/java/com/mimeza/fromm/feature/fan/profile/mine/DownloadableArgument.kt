/*
 * Types the downloadable argument of the image route as Boolean, so route text such as false is
 * parsed into a flag.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object DownloadableArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.BoolType
    }
}
