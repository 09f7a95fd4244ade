/*
 * Sets a navigation argument's type to NavType.k, so it can be passed as a navArgument builder
 * block.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object RouteArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(p0: NavArgumentBuilder) {
        p0.type = NavType.k
    }
}
